package com.galrebex.Technician_Companion_App

import org.junit.Test

/**
 * The start (README: `bash start.sh`): the backend replacement runs, the application starts under Robolectric,
 * MainActivity is launched through its launcher intent, and once the screen has settled what it shows is printed.
 * Not a test: surefire runs it only when it is named.
 */
class AppStart : AppTest() {

    @Test
    fun start() {
        launch()
        val end = System.currentTimeMillis() + 5_000
        settle { System.currentTimeMillis() > end }
        println("Root controller: " + router.backstack.firstOrNull()?.controller()?.javaClass?.name)
        println(screen())
    }
}
