/*
 * Fills each row of the herbarium type list with the type name and a bundled image chosen by that
 * name. getView reads the adapter's own items field, while the base ArrayAdapter counts rows from
 * the list given to its constructor, so updateTipos has to refresh both.
 */
package co.com.mitalin.herbariodigital.ui.dashboard

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import co.com.mitalin.herbariodigital.R

class AdapterHerbario(context: Context, private val resource: Int, private var items: List<String>) : ArrayAdapter<String>(context, resource, items) {

    /**
     * Keys must match the item text exactly, case included; any other name gets no image.
     */
    private val imageMap = mapOf(
        "Gramineas" to R.mipmap.gramineas,
        "Leguminosas" to R.mipmap.leguminosas,
        "Arvences" to R.mipmap.arvences
    )

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(resource, parent, false)

        val imageView: ImageView = view.findViewById(R.id.tipoImage)
        val textView: TextView = view.findViewById(R.id.txtTipoHerbario)

        val item = items[position]
        textView.text = item

        // A name missing from imageMap leaves the image view untouched, so a recycled row keeps
        // the picture it showed before.
        val imageResId = imageMap[item]
        if (imageResId != null) {
            imageView.setImageResource(imageResId)
        }

        return view
    }
    /**
     * Swaps the list read by getView and the one the base adapter counts, and asks the ListView to
     * redraw.
     */
    fun updateTipos(tipos: List<String>) {
        // Copying first keeps clear() from emptying the new list when tipos is the very list the
        // base adapter holds; clear() mutates the constructor list, so that list must be mutable.
        this.items = tipos.toList()
        clear()
        addAll(items)
        notifyDataSetChanged()
    }
}
