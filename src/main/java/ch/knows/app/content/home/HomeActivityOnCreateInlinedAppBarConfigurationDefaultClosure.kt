/*
 * Returns false each time it is invoked, and holds no state.
 */
package ch.knows.app.content.home

object HomeActivityOnCreateInlinedAppBarConfigurationDefaultClosure : () -> Boolean {
    override fun invoke(): Boolean = false
}
