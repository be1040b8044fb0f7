/*
 * Shows each herbarium record as a row with its nombreHierba and its foto, which Picasso fetches
 * from a URL into the row's image view.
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
import co.com.mitalin.herbariodigital.data.model.herbario.DataHerbarioModel
import com.squareup.picasso.Picasso

class AdapterListHerbario(context: Context, private val resource: Int, private var items: List<DataHerbarioModel>) : ArrayAdapter<DataHerbarioModel>(context, resource, items)  {
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Reuses a recycled row when the ListView offers one; otherwise it inflates resource
        // without attaching it, because the ListView attaches it.
        val view = convertView ?: LayoutInflater.from(context).inflate(resource, parent, false)

        val imageView: ImageView = view.findViewById(R.id.tipoImage)
        val textView: TextView = view.findViewById(R.id.txtNombreHerbario)

        val item = items?.get(position)
        textView.text = item?.nombreHierba

        val imageURL = item?.foto
        // A null or empty foto loads nothing: a recycled row drops the image and the pending load
        // of the record it showed before.
        if (imageURL.isNullOrEmpty() == false)
            // Picasso loads asynchronously and replaces any earlier request bound to this image
            // view, so a row reused while scrolling ends with the photo of its current record.
            Picasso.get().load(imageURL).into(imageView)
        else {
            Picasso.get().cancelRequest(imageView)
            imageView.setImageDrawable(null)
        }

        return view
    }
}
