/*
 * Shows place autocomplete predictions as a tappable list. setItems replaces the whole list and
 * redraws it, and tapping a row hands that prediction to the click listener.
 */
package ch.knows.app.content.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ch.knows.app.databinding.ItemLocationSearchBinding
import ch.knows.app.helper.OnListItemClickListener
import com.google.android.libraries.places.api.model.AutocompletePrediction

class LocationSearchAdapter(
    private val itemClickListener: OnListItemClickListener<AutocompletePrediction>
) : RecyclerView.Adapter<LocationSearchAdapter.PredictionViewHolder>() {

    private val items = ArrayList<AutocompletePrediction>()

    fun setItems(predictions: List<AutocompletePrediction>) {
        items.clear()
        items.addAll(predictions)
        notifyDataSetChanged()
    }

    inner class PredictionViewHolder(val binding: ItemLocationSearchBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PredictionViewHolder {
        val binding = ItemLocationSearchBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PredictionViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: PredictionViewHolder, position: Int) {
        val prediction = items[position]
        // Passing null as the style yields the full description as plain text, with no
        // highlighting of matched parts.
        holder.binding.titleTextView.text = prediction.getFullText(null)
        // The listener is set on each bind since holders are recycled; it receives the prediction
        // at this position.
        holder.binding.root.setOnClickListener {
            itemClickListener.onListItemClicked(prediction)
        }
    }
}
