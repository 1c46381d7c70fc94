package com.vellevo.app.cn;

import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** The start command: Robolectric needs its JUnit runner to build the sandbox, so RunApp runs through JUnitCore. */
public final class AppMain {
    public static void main(String[] args) {
        Result result = new JUnitCore().run(Request.method(RunApp.class, "run"));
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTrace());
        }
        System.out.println("app run " + (result.wasSuccessful() ? "ok" : "FAILED") + " in " + result.getRunTime() + " ms");
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
