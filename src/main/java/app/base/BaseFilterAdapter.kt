/*
 * Backs a RecyclerView list whose rows all share one layout and hold items of type T. Callers fill
 * the list with replaceItems or replaceItemsExcept, which notify the adapter and refresh the empty
 * view once it is attached. Subclasses draw each row in bind and name its tappable children in
 * getClickableViews, which every holder wires to itemClickListener when it is created.
 */
package app.base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import util.view.RecyclerViewUtils

abstract class BaseFilterAdapter<T>(@LayoutRes private var layoutResId: Int = 0) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    Filterable {

    /**
     * Set only in onAttachedToRecyclerView; until then the list-replacing methods skip the empty
     * view update.
     */
    private var mRecyclerView: RecyclerView? = null

    var callback: ItemCallback<in T>? = null
    var emptyView: View? = null
    @JvmField
    var itemClickListener: ((View, Int, T) -> Unit)? = null
    @JvmField
    var viewCustomizer: ((View) -> View)? = null

    private val tag = javaClass.simpleName

    @JvmField
    val items = ArrayList<T>()

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    fun replaceItems(dataList: Collection<T>) {
        items.clear()
        items.addAll(dataList)
        notifyDataSetChanged()
        mRecyclerView?.let { RecyclerViewUtils.updateEmptyView(it, emptyView) }
    }

    /**
     * Keeps dataList's order and drops each element that secondList contains by equals; for
     * example dataList [a, b, c] with secondList [b] leaves [a, c].
     */
    fun replaceItemsExcept(dataList: Collection<T>, secondList: Collection<T>) {
        items.clear()
        dataList.forEach {
            if (!secondList.contains(it))
                items.add(it)
        }
        notifyDataSetChanged()
        mRecyclerView?.let { RecyclerViewUtils.updateEmptyView(it, emptyView) }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.mRecyclerView = recyclerView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val itemView = LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)

        // When no viewCustomizer is set the inflated view is used directly; otherwise the view it
        // returns becomes the row root and the one handed to bind.
        return ItemViewHolder(viewCustomizer?.invoke(itemView) ?: itemView, parent.context)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BaseFilterAdapter<T>.ItemViewHolder).apply {

            // The cast holds because onCreateViewHolder only creates ItemViewHolder; a full bind
            // passes no payload lists, so payLoads is empty inside bind.
            bind(this.view, position, items[position])
            bindItemViewHolder(this)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        (holder as BaseFilterAdapter<T>.ItemViewHolder).apply {
            // With no payloads the base adapter falls back to the two-argument onBindViewHolder
            // for a full rebind; otherwise bind receives the payload list as its single vararg
            // element.
            if (payloads.isEmpty())
                super.onBindViewHolder(holder, position, payloads)
            else {
                bind(this.view, position, items[position], payloads)
                bindItemViewHolder(this)
            }
        }
    }

    /**
     * For when you want to attach more listener to other views than the root view.
     */
    protected open fun bindItemViewHolder(viewHolder: ItemViewHolder) {
    }

    /**
     * Bind item payloads to the given view
     */
    protected abstract fun bind(view: View, position: Int, item: T, vararg payLoads: MutableList<Any>)

    protected abstract fun getClickableViews(view: View): List<View>

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            @Suppress("UNCHECKED_CAST")
            override fun performFiltering(filterObj: CharSequence?): FilterResults? {
                // ItemCallback has no members, so this is always null and the items stay as they are
                val filtered = callback?.run { null } as ArrayList<T>?
                return FilterResults().apply {
                    values = filtered
                }
            }

            @Suppress("UNCHECKED_CAST")
            override fun publishResults(filterObj: CharSequence?, results: FilterResults?) {
                // A null result leaves the current items untouched; unlike replaceItems, a
                // non-null one does not refresh the empty view.
                if (results?.values == null) return
                results?.also {
                    items.clear()
                    items.addAll(it.values as ArrayList<T>)
                    notifyDataSetChanged()
                }
            }
        }
    }

    interface ItemCallback<in T>

    inner class ItemViewHolder(val view: View, context: Context) : RecyclerView.ViewHolder(view) {
        init {
            // Runs during construction, so getClickableViews must work on a view that has not been
            // bound to any item yet.
            getClickableViews(view).forEach { view ->
                view.setOnClickListener {
                    // The listener is read on each tap, so one assigned after rows were created
                    // still takes effect.
                    itemClickListener?.run {
                        // Read at tap time rather than bind time, so the item passed on matches
                        // the row's current place in items.
                        val position = adapterPosition
                        // A row tapped while a data change is pending has no position to open.
                        if (position == RecyclerView.NO_POSITION) return@run
                        invoke(it, position, items[position])
                    }
                }
            }
        }
    }
}
