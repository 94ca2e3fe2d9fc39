/*
 * Contract for handling an action bar action with a context string.
 */
package ch.knows.app.content.offer

import ch.knows.app.data.api.offer.ActionBarAction

interface ActionBarActionDelegate {
    fun processAction(barAction: ActionBarAction, context: String)
}
