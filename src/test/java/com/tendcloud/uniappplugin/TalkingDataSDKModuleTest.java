package com.tendcloud.uniappplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.alibaba.fastjson.JSON;

import io.dcloud.feature.uniapp.UniSDKInstance;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** A uni-app page calls the TalkingData bridge; its JSON arguments reach the SDK as its types. */
@RunWith(RobolectricTestRunner.class)
public class TalkingDataSDKModuleTest {

    @Test
    public void pageCallsReachTheSdkWithConvertedArguments() {
        TalkingDataSDKModule module = new TalkingDataSDKModule();
        module.mUniSDKInstance = new UniSDKInstance(RuntimeEnvironment.getApplication());
        module.init("td-app", "", null);
        module.init("td-app", "channel-1", null);
        module.onLogin("u1", JSON.parseObject("{\"name\":\"Ann\",\"type\":13,\"gender\":2,\"age\":30}"));
        module.onPlaceOrder(JSON.parseObject("{\"orderId\":\"o1\",\"total\":600,\"currencyType\":\"CNY\","
                + "\"items\":[{\"itemId\":\"vip\",\"category\":\"member\",\"name\":\"VIP\",\"unitPrice\":300,\"amount\":2}]}"), "alipay");
        assertFalse(module.getDeviceId().isEmpty());
        List<String> calls = ShadowLog.getLogsForTag("TalkingDataSDK").stream().map(l -> l.msg).collect(Collectors.toList());
        assertEquals(List.of("init[td-app, channel-1, null]",
                "onLogin[u1, TalkingDataProfile{name=Ann, type=TYPE3, gender=FEMALE, age=30}]",
                "onPlaceOrder[TalkingDataOrder{orderId=o1, total=600, currencyType=CNY}"
                        + "[{itemId=vip, category=member, name=VIP, unitPrice=300, amount=2}], alipay]"), calls);
    }
}
