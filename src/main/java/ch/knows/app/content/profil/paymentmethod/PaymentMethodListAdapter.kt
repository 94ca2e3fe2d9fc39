/*
 * Shows the user's cards in rows of the bank account item layout. Each row is titled with the
 * card's brand, last four digits and expiry. A popup on the option icon reports set-as-default or
 * delete for that card to the listener. setCards replaces the whole list.
 */
package ch.knows.app.content.profil.paymentmethod

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import ch.knows.app.R
import ch.knows.app.data.api.paymentmethod.Card
import ch.knows.app.databinding.ItemBankaccountBinding

class PaymentMethodListAdapter(private val optionClickListener: OnPaymentMethodOptionClickListener) :
    RecyclerView.Adapter<PaymentMethodListAdapter.CardViewHolder>() {
    private val cards: MutableList<Card> = mutableListOf()

    /**
     * Copies the given items into the adapter's own list, so later changes to remoteCards do not
     * reach it, then redraws every row.
     */
    fun setCards(remoteCards: List<Card>) {
        cards.clear()
        cards.addAll(remoteCards)
        notifyDataSetChanged()
    }

    inner class CardViewHolder(val binding: ItemBankaccountBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        val binding = ItemBankaccountBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CardViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return cards.size
    }

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        val card = cards[position]
        val context = holder.binding.titleTextView.context
        // The default card uses its own title string; both strings take brand, last4 and exp as
        // format arguments.
        val titleId = if (card.default) R.string.paymentmethod_card_title_default else R.string.paymentmethod_card_title
        holder.binding.titleTextView.text = context.getString(titleId, card.brand, card.last4, card.exp)
        // The card is captured when the row is bound; setCards rebinds every row, so the popup
        // always acts on the card currently shown.
        holder.binding.optionImageView.setOnClickListener { view ->
            val popupMenu = PopupMenu(view.context, view)
            popupMenu.inflate(R.menu.paymentmethod_options)
            // Returns true for every item, so the click counts as handled; ids other than the two
            // options do nothing.
            popupMenu.setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.paymentmethod_menu_set_default -> optionClickListener.onSetAsDefaultClicked(card)
                    R.id.paymentmethod_menu_delete -> optionClickListener.onDeleteClicked(card)
                }
                true
            }
            popupMenu.show()
        }
    }
}
