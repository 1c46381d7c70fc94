// Stand-in for the TalkingData analytics SDK: a profile's gender.
package com.tendcloud.tenddata;

public enum TalkingDataGender {
    UNKNOWN, MALE, FEMALE
}
