/*
 * Shows quick occasion types in a RecyclerView, each as an icon and a name on a coloured
 * background. The adapter keeps its own list, which setData replaces wholesale. Tapping a cell
 * logs an analytics event and starts EditOccasionActivity from the parent fragment, prefilled with
 * the bound type's date, kind and id.
 */
package com.ralnoria.ui.occasions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.ralnoria.R
import com.ralnoria.common.BWGoogleAnalytics
import com.ralnoria.model.BLWOccasionType
import java.util.ArrayList

class StartOccasionsAdapter(
    private val mParentFragment: OccasionsFragment
) : RecyclerView.Adapter<StartOccasionsAdapter.Cell>() {
    /**
     * The adapter owns this list; setData copies elements into it rather than keeping the caller's
     * collection.
     */
    private val mData: MutableList<BLWOccasionType> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Cell {
        val cellView = LayoutInflater.from(parent.context).inflate(R.layout.cell_quick_occasion, parent, false)
        return Cell(cellView)
    }

    override fun onBindViewHolder(holder: Cell, position: Int) {
        holder.setup(mData[position])
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    /**
     * Null or empty input leaves the list empty. notifyDataSetChanged then rebinds every row.
     */
    fun setData(data: Collection<BLWOccasionType>?) {
        mData.clear()
        if (data?.isNotEmpty() == true) mData.addAll(data)
        notifyDataSetChanged()
    }

    inner class Cell(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * This shadows the adapter's list. The click listener reads it at tap time, so a recycled
         * cell acts on whatever setup bound last.
         */
        private var mData: BLWOccasionType? = null
        private val mImage: ImageView
        private val mTitleLbl: TextView

        init {
            // The !! throws if cell_quick_occasion lacks these ids.
            mImage = view.findViewById(R.id.img)!!
            mTitleLbl = view.findViewById(R.id.title)!!
            // Sets no extra spacing, only the line multiplier from a float resource.
            mTitleLbl.setLineSpacing(0f, ResourcesCompat.getFloat(itemView.context.resources, R.dimen.start_occasion_line_mult))
            view.setOnClickListener {
                // A null id appends the text "null" to the event name.
                BWGoogleAnalytics.trackEvent("occasions", "occasionsAddQuickOccasion" + mData?.id.toString())
                // The id is passed only when it is a String; otherwise null is passed. The second
                // argument is always null.
                mParentFragment.startActivity(
                    EditOccasionActivity.createIntent(
                        mParentFragment.context,
                        mData?.date,
                        null,
                        mData?.kind,
                        mData?.id as? String
                    )
                )
            }
        }

        fun setup(data: BLWOccasionType) {
            mData = data
            mImage.setImageResource(data.icon)
            mTitleLbl.text = data.name
            mTitleLbl.setBackgroundResource(data.bgColor)
        }
    }
}
