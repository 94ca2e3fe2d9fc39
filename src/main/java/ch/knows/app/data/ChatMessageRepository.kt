/*
 * Holds preferences and a chat message remote data source without adding any methods.
 */
package ch.knows.app.data

import android.content.SharedPreferences

import ch.knows.app.data.api.chat.ChatMessageRemoteDataSource

class ChatMessageRepository(
    private val settings: SharedPreferences,
    private val chatMessageRemoteDataSource: ChatMessageRemoteDataSource
) {}
