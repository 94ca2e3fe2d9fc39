package ch.knows.app

import org.junit.runner.Description
import org.junit.runner.notification.RunListener

/**
 * Gives the test JVM the default uncaught-exception handler that Android always has. Crashlytics hands an
 * uncaught exception of the SDKs' background threads on to it, and ends the JVM when there is none.
 * Registered in pom.xml (surefire's listener property).
 */
class UncaughtExceptionListener : RunListener() {
    override fun testRunStarted(description: Description?) {
        // Runs once before any test; the handler only prints, so the JVM and the later tests go
        // on.
        Thread.setDefaultUncaughtExceptionHandler { thread, e -> System.err.println("uncaught on ${thread.name}: $e") }
    }
}
