package com.dorrotro.jsq

import com.dorrotro.jsq.ui.activity.SplashActivity
import org.junit.Assert.assertTrue
import org.junit.Test

class StartUpTest : AppTest() {

    @Test
    fun launcherStartsSplashWhichFetchesBaseInfoAndAsksForConsent() {
        val activity = launchFromLauncher()
        assertTrue(activity is SplashActivity)
        waitUntil("privacy consent") { dialog() != null }
        assertTrue(texts(dialog()!!.window!!.decorView).joinToString().contains("速蛙"))
    }
}
