/*
 * Shows a list of filters where position 0 becomes an equalizer panel and every other position
 * becomes a preset tile. attachData swaps the list and redraws every row, and onCreateViewHolder
 * picks a holder by view type, which equals the position. The equalizer holder reads the purchase
 * state on each bind: when purchased it enables the equalizer, wires reset and forwards EqSettings
 * changes to equalizerUpdateCallback, otherwise it shows the purchase button. A preset tile loads
 * its thumbnail with Glide and reports finger down and release through the long-click callbacks.
 * Its three level buttons send ONE, TWO or THREE with the filter's params to
 * threeBandSwitchCallback.
 */
package com.synetra.audiomaster.presentation.adapter

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.synetra.audiomaster.R
import com.synetra.audiomaster.databinding.FilterItemBinding
import com.synetra.audiomaster.domain.extensions.click
import com.synetra.audiomaster.domain.extensions.inflate
import com.synetra.audiomaster.domain.model.EqSettings
import com.synetra.audiomaster.domain.model.Filter
import com.synetra.audiomaster.domain.model.FilterParams
import com.synetra.audiomaster.domain.utils.LONG_PRESS_DELAY
import com.synetra.audiomaster.domain.utils.ONE
import com.synetra.audiomaster.domain.utils.THREE
import com.synetra.audiomaster.domain.utils.TWO
import com.synetra.audiomaster.presentation.utils.CommonSharedPreference
import timber.log.Timber

class FilterAdapter(
    private val context: Context,
    private val threeBandSwitchCallback: (Int, FilterParams) -> Unit,
    private val equalizerUpdateCallback: (EqSettings) -> Unit,
    private val purchaseClickedCallback: () -> Unit,
    private val presetLongClickDown: () -> Unit,
    private val presetLongClickUp: (Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {



    /**
     * The entry at position 0 is counted by getItemCount but never read, because the equalizer
     * holder takes that row.
     */
    private var filterList: List<Filter> = emptyList()

    fun attachData(filterList: List<Filter>) {
        this.filterList = filterList
        // Rebinds every row, so each visible preset tile fires threeBandSwitchCallback with TWO
        // again.
        this.notifyDataSetChanged()
    }

    // Every position gets its own view type, so position 0 can host the equalizer
    override fun getItemViewType(position: Int): Int {
        // Because the RecyclerView pool is keyed by view type, a holder can only be reused at the
        // position it was created for.
        return position
    }

    override fun getItemCount(): Int = filterList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Both holders inflate the same filter_item layout and hide the parts they don't use, e.g.
        // type 0 gives EqViewHolder and type 3 gives FilterViewHolder.
        return if (viewType == 0) {
            EqViewHolder(
                parent.inflate(R.layout.filter_item),
                equalizerUpdateCallback,
                purchaseClickedCallback,
                context
            )
        } else {
            FilterViewHolder(parent.inflate(R.layout.filter_item), presetLongClickDown, presetLongClickUp)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FilterViewHolder) {
            // The position is passed on so the release callback can report which preset was
            // pressed.
            holder.bind(filterList[position],position)
        } else if (holder is EqViewHolder) {
            holder.bind()
        }
    }

    inner class EqViewHolder(
        itemView: View,
        private val equalizerUpdateCallback: (EqSettings) -> Unit,
        val purchaseClickedCallback: () -> Unit,
        private val context: Context
    ) : RecyclerView.ViewHolder(itemView) {
        private val binding = FilterItemBinding.bind(itemView)

        fun bind() {
            // A new preference object on each bind means the purchase state is re-read whenever
            // the row is bound.
            val preference = CommonSharedPreference(context)
            binding.equalizer.visibility = View.VISIBLE
            binding.resetButton.visibility = View.VISIBLE
            binding.filterImage.visibility = View.GONE
            binding.filterTitle.visibility = View.GONE
            binding.layoutLevels.visibility = View.GONE
            binding.purchaseButton.click {
                purchaseClickedCallback.invoke()
            }
            preference.isEqualizerPurchased().run {
                if (!this) {
                    // Not purchased: the equalizer is set inactive with 0.5F instead of the 1.0F
                    // used when purchased, and no listener or reset action is wired.
                    binding.equalizer.setEQActiveNonActive(false, 0.5F)
                } else {
                    binding.resetButton.click {
                        binding.equalizer.setEQDefaultValues()
                        // Reset restores the equalizer defaults and also hides its
                        // layout_drawer_eq panel.
                        binding.equalizer.findViewById<LinearLayout>(R.id.layout_drawer_eq).visibility = View.GONE
                    }
                    binding.equalizer.setEQActiveNonActive(true, 1.0F)
                    binding.equalizer.setupEqViews()
                    // From here each equalizer change reaches equalizerUpdateCallback through
                    // equalizerListener.
                    binding.equalizer.listener = ::equalizerListener
                }
            }
            // The purchase button is shown exactly when the equalizer branch above left the panel
            // inactive.
            binding.purchaseButton.visibility = if (preference.isEqualizerPurchased()) View.GONE else View.VISIBLE
        }

        private fun equalizerListener(eqSettings: EqSettings) {
            equalizerUpdateCallback(eqSettings)
        }
    }

    inner class FilterViewHolder(itemView: View, private val presetLongClickDown: () -> Unit, private val presetLongClickUp: (Int) -> Unit) : RecyclerView.ViewHolder(itemView) {
        private val binding = FilterItemBinding.bind(itemView)

        /**
         * Bound to the main looper, so both runnables run on the UI thread.
         */
        private val handler = Handler(Looper.getMainLooper())
        private var onTap: Runnable = Runnable {
            // Splits the long-press wait in two so the total from ACTION_DOWN equals
            // LONG_PRESS_DELAY. With a tap timeout of 100 ms and a delay of 500, onTap runs at 100
            // ms and queues onLongPress 400 ms later.
            handler.postDelayed(onLongPress, (LONG_PRESS_DELAY - ViewConfiguration.getTapTimeout()).toLong())
        }
        // Long press currently triggers nothing
        private var onLongPress: Runnable = Runnable {
        }

        fun bind(filter: Filter,position: Int) {
            Glide.with(itemView)
                .load(filter.thumbnail)
                .into(binding.filterImage)

            // A new listener replaces the old one on each bind, so it always captures the position
            // of the current binding.
            binding.filterImage.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(view: View, event: MotionEvent): Boolean {

                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            Timber.d("____DOWN")
                            handler.postDelayed(onTap, ViewConfiguration.getTapTimeout().toLong())
                            presetLongClickDown()
                            // Consuming DOWN is required to receive the later UP or CANCEL for
                            // this gesture.
                            return true
                        }
                        MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                            Timber.d("____UP")
                            // Removing both runnables cancels whichever stage is still pending.
                            // CANCEL is handled like UP, so presetLongClickUp fires even when the
                            // gesture is taken away.
                            handler.removeCallbacks(onLongPress)
                            handler.removeCallbacks(onTap)
                            presetLongClickUp(position)
                        }
                    }
                    // Every other action, such as ACTION_MOVE, is consumed as well.
                    return true
                }
            })

            binding.filterTitle.text = filter.title
            val filterParams = filter.filterParams
            // Each bind starts the tile at level TWO, reports that level and draws only the middle
            // button as on.
            threeBandSwitchCallback(TWO, filterParams)
            binding.layoutLevelOne.setBackgroundResource(R.drawable.off)
            binding.layoutLevelTwo.setBackgroundResource(R.drawable.on)
            binding.layoutLevelThree.setBackgroundResource(R.drawable.off)

            binding.layoutLevelOne.click {
                // Each level handler reports its level first and then marks exactly one of the
                // three buttons as on.
                threeBandSwitchCallback(ONE, filterParams)
                binding.layoutLevelOne.setBackgroundResource(R.drawable.on)
                binding.layoutLevelTwo.setBackgroundResource(R.drawable.off)
                binding.layoutLevelThree.setBackgroundResource(R.drawable.off)
            }

            binding.layoutLevelTwo.click {
                threeBandSwitchCallback(TWO, filterParams)
                binding.layoutLevelTwo.setBackgroundResource(R.drawable.on)
                binding.layoutLevelOne.setBackgroundResource(R.drawable.off)
                binding.layoutLevelThree.setBackgroundResource(R.drawable.off)
            }

            binding.layoutLevelThree.click {
                threeBandSwitchCallback(THREE, filterParams)
                binding.layoutLevelThree.setBackgroundResource(R.drawable.on)
                binding.layoutLevelOne.setBackgroundResource(R.drawable.off)
                binding.layoutLevelTwo.setBackgroundResource(R.drawable.off)
            }
        }
    }
}
