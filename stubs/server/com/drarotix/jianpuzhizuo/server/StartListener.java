// Part of the server stand-in: starts it before a test run's first test, so every test's Constant sees jianpu.server.
package com.drarotix.jianpuzhizuo.server;

import org.junit.runner.notification.RunListener;

/** Named in pom.xml as surefire's JUnit listener; runs before any Robolectric sandbox loads Constant. */
public class StartListener extends RunListener {
    public StartListener() {
        ServerStandIn.start();
    }
}
