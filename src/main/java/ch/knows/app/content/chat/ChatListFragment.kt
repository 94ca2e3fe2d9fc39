/*
 * Shows a list of chats and sends taps either to the chat detail or to the other party's profile.
 * The fragment inflates its view binding, sets up an adapter with two click listeners, and
 * observes the view model's chats LiveData for the life of the view. A swipe-to-refresh asks the
 * view model to reload. The next list it emits hides both the first progress indicator and the
 * refresh spinner.
 */
package ch.knows.app.content.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import ch.knows.app.content.profil.ProfileInfoMeta
import ch.knows.app.data.api.chat.ListChat
import ch.knows.app.databinding.FragmentChatOverviewBinding
import ch.knows.app.helper.OnListItemClickListener

class ChatListFragment : Fragment() {

    private val viewModel: ChatListFragmentViewModel by viewModels {
        ChatListFragmentViewModel.factory
    }

    private var _binding: FragmentChatOverviewBinding? = null
    /**
     * _binding is non-null only between onCreateView and onDestroyView; reading binding outside
     * that window throws NullPointerException.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentChatOverviewBinding.inflate(inflater, container, false)

        val adapter = ChatListAdapter(object : OnListItemClickListener<ListChat> {
            override fun onListItemClicked(item: ListChat) {
                // Builds ChatMeta from the list entry. Its user fields are null when the chat has
                // no opposite party.
                findNavController().navigate(
                    ChatListFragmentDirections.actionHomeNavChatListToHomeNavChatDetail(
                        ChatMeta(
                            title = item.title,
                            userName = item.opposite?.name,
                            chatId = item.identifier,
                            oppositeIdentifier = item.opposite?.identifier,
                            oppositeImage = item.opposite?.image
                        )
                    )
                )
            }
        }, object : OnListItemClickListener<ListChat> {
            override fun onListItemClicked(item: ListChat) {
                // A chat without an opposite party has no profile to open, so the tap is ignored.
                val opposite = item.opposite ?: return
                findNavController().navigate(
                    ChatListFragmentDirections.actionHomeNavChatListToProfileInfo(
                        ProfileInfoMeta(opposite.identifier, opposite.name, opposite.image, opposite.badge)
                    )
                )
            }
        })

        binding.chatListRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.chatListRecyclerView.adapter = adapter

        // Only starts a reload; the spinner is stopped by the chats observer below when the new
        // list arrives.
        binding.swipeContainer.setOnRefreshListener {
            viewModel.loadChats()
        }

        // Visible until the first list arrives from the view model.
        binding.progressIndicator.visibility = View.VISIBLE
        // Tied to viewLifecycleOwner, so each new view gets its own observer and it ends with that
        // view.
        viewModel.chats.observe(viewLifecycleOwner) {
            binding.progressIndicator.visibility = View.GONE
            binding.swipeContainer.isRefreshing = false
            adapter.setChats(it)
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released so the destroyed view hierarchy isn't held while the fragment itself lives on.
        _binding = null
    }
}
