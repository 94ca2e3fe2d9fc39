/*
 * Custom Gson deserialization for ViewComponents, where bid is declared Any, so its concrete class
 * is chosen here by content. The actionbar array is read element by element through the context.
 * Then bid is inspected: an object with an "own" key becomes ProviderBidSection, and any other
 * object becomes CustomerBidSection. An absent or JSON-null bid gives null. Malformed input raises
 * JsonParseException instead of returning a partial result.
 */
package ch.knows.app.data.api.offer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type

class ViewComponentsDeserializer : JsonDeserializer<ViewComponents> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): ViewComponents {
        // A null or non-object root reaches the final else and throws, so the method never returns
        // null.
        if (json != null && json.isJsonObject) {
            val jsonObject = json.asJsonObject
            val actionbarList = mutableListOf<ActionBarAction>()
            if (jsonObject.has("actionbar")) {
                val actionbarField = jsonObject.get("actionbar")
                if (actionbarField.isJsonArray) {

                    // Each element goes through the context so ActionBarAction uses its configured
                    // adapters; a null result, including when context itself is null, aborts the
                    // whole parse.
                    for (actionJson in actionbarField.asJsonArray) {
                        val action =
                            context?.deserialize<ActionBarAction>(actionJson, ActionBarAction::class.java)
                        if (action == null) {
                            throw JsonParseException("action nicht verarbeitet")
                        } else {
                            actionbarList.add(action)
                        }
                    }
                } else if (actionbarField.isJsonNull) {
                    // null actionbar leaves the list empty
                } else {
                    throw JsonParseException("actionbar ist weder Array noch Null")
                }
            }

            // The bid branches return directly; a bid that is neither object nor null, for example
            // a string or array, skips them and reaches the throw below.
            if (jsonObject.has("bid") ) {
                val bidField = jsonObject.get("bid")
                if (bidField.isJsonObject) {
                    val bidObject = bidField.asJsonObject

                    // a provider's bid section carries an "own" entry
                    if (bidObject.has("own")) {
                        val providerBid =
                            context?.deserialize<ProviderBidSection>(bidObject, ProviderBidSection::class.java)
                        // Unlike the actionbar path, a null context here does not throw:
                        // providerBid is null and the result simply carries no bid.
                        return ViewComponents(actionbarList, providerBid)

                    } else {
                        val customerBid =
                            context?.deserialize<CustomerBidSection>(bidObject, CustomerBidSection::class.java)
                        return ViewComponents(actionbarList, customerBid)
                    }
                }  else  if (bidField.isJsonNull){
                    return ViewComponents(actionbarList, null)
                }
            } else {
                return ViewComponents(actionbarList, null)
            }

            throw JsonParseException("ViewComponents hat Fehler")

        } else {
            throw JsonParseException("ViewComponents hat Fehler")
        }
    }
}
