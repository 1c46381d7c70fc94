// Stand-in for the TalkingData analytics SDK: a user profile sent with register, login and update.
package com.tendcloud.tenddata;

public final class TalkingDataProfile extends TalkingDataRecord {
    private TalkingDataProfile() {
    }

    public static TalkingDataProfile createProfile() {
        return new TalkingDataProfile();
    }

    public TalkingDataProfile setName(String name) { set("name", name); return this; }

    public TalkingDataProfile setType(TalkingDataProfileType type) { set("type", type); return this; }

    public TalkingDataProfile setGender(TalkingDataGender gender) { set("gender", gender); return this; }

    public TalkingDataProfile setAge(int age) { set("age", age); return this; }

    public TalkingDataProfile setProperty1(Object value) { set("property1", value); return this; }

    public TalkingDataProfile setProperty2(Object value) { set("property2", value); return this; }

    public TalkingDataProfile setProperty3(Object value) { set("property3", value); return this; }

    public TalkingDataProfile setProperty4(Object value) { set("property4", value); return this; }

    public TalkingDataProfile setProperty5(Object value) { set("property5", value); return this; }

    public TalkingDataProfile setProperty6(Object value) { set("property6", value); return this; }

    public TalkingDataProfile setProperty7(Object value) { set("property7", value); return this; }

    public TalkingDataProfile setProperty8(Object value) { set("property8", value); return this; }

    public TalkingDataProfile setProperty9(Object value) { set("property9", value); return this; }

    public TalkingDataProfile setProperty10(Object value) { set("property10", value); return this; }
}
