/*
 * Turns a list of bank accounts into a flat list of section headings and account rows for a
 * RecyclerView, and passes "set as default" choices from each row's popup menu to the listener
 * given at construction. setAccounts rebuilds the item list and refreshes the whole view.
 * getItemViewType maps each item to a row kind, onCreateViewHolder inflates the matching binding,
 * and onBindViewHolder fills it in. The list starts empty, so nothing appears until setAccounts is
 * called.
 */
package ch.knows.app.content.profil.bankaccount

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import ch.knows.app.R
import ch.knows.app.data.api.bankaccount.BankAccount
import ch.knows.app.databinding.ItemBankaccountBinding
import ch.knows.app.databinding.ItemBankaccountTitleBinding

class BankAccountListAdapter(private val optionClickListener: OnBankAccountOptionClickListener) :
    RecyclerView.Adapter<BankAccountListAdapter.ItemViewHolder>() {
    /**
     * Rows in display order, each holding a heading string id or an account.
     */
    private val items: MutableList<ListItem> = mutableListOf()

    /**
     * Example: accounts A (default) and B give heading, A, heading, A, B, so the default account
     * appears twice. A single account gets only the default heading whatever its flag, and an
     * empty list leaves no rows.
     */
    fun setAccounts(remoteAccounts: List<BankAccount>) {
        items.clear()

        if (remoteAccounts.size == 1) {
            items.add(ListItem(titleId = R.string.pf_settings_add_account_default_pay_out))
            items.add(ListItem(bankAccount = remoteAccounts[0]))
        } else if (remoteAccounts.size > 1) {
            // The default account gets its own section, then all accounts are listed
            val default = remoteAccounts.firstOrNull { it.default }
            // With several accounts but none flagged default, the default section is left out.
            if (default != null) {
                items.add(ListItem(titleId = R.string.pf_settings_add_account_default_pay_out))
                items.add(ListItem(bankAccount = default))
            }

            items.add(ListItem(titleId = R.string.pf_settings_add_account_standard_pay_out))
            for (item in remoteAccounts) {
                items.add(ListItem(bankAccount = item))
            }
        }

        notifyDataSetChanged()
    }

    abstract class ItemViewHolder(binding: ViewBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class BankAccountViewHolder(val binding: ItemBankaccountBinding) :
        ItemViewHolder(binding) {
    }

    inner class SectionViewHolder(val binding: ItemBankaccountTitleBinding) :
        ItemViewHolder(binding)

    /**
     * 100 marks an account row and 200 a heading; an item with neither falls back to the parent's
     * type.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when {
            item.bankAccount != null -> 100
            item.titleId != null -> 200
            else -> super.getItemViewType(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // Any type other than 100 gets a heading row.
        if (viewType == 100) {
            val binding = ItemBankaccountBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return BankAccountViewHolder(binding)
        } else {
            val binding = ItemBankaccountTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return SectionViewHolder(binding)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        if (holder is SectionViewHolder) {
            // Holders are reused, so the text is cleared first; a heading with no id then shows no
            // leftover text.
            holder.binding.titleTextView.setText("")

            items[position].titleId?.let {
                holder.binding.titleTextView.setText(it)
            }
        }

        if (holder is BankAccountViewHolder) {
            val item = items[position]
            // Type 100 is only given when bankAccount is non-null, so this holder always has an
            // account.
            holder.binding.titleTextView.text = holder.binding.titleTextView.context.getString(R.string.bankaccount_iban_placeholder, item.bankAccount!!.last4)
            holder.binding.optionImageView.setOnClickListener { view ->
                val popupMenu = PopupMenu(view.context, view)
                popupMenu.inflate(R.menu.bankaccount_options)
                popupMenu.setOnMenuItemClickListener {
                    if (it.itemId == R.id.bankaccount_menu_set_default) {
                        Log.e("App", "onSetAsDefaultClicked ${item.bankAccount}")
                        optionClickListener.onSetAsDefaultClicked(item.bankAccount)
                    }
                    // Returning true marks every menu click as handled, not only set-default.
                    true
                }
                popupMenu.show()
            }
        }
    }

    /**
     * If both fields are set, getItemViewType checks bankAccount first, so the item shows as an
     * account.
     */
    data class ListItem (
        val titleId: Int? = null,
        val bankAccount: BankAccount? = null
    )
}
