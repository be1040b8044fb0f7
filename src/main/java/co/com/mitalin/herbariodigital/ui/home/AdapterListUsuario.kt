/*
 * Renders each DataUsuarioModel as a row showing its name and email. getView reuses the recycled
 * row when the ListView offers one and otherwise inflates the given layout. It then fills the
 * row's two TextViews from the item at that position in the list passed to the constructor.
 */
package co.com.mitalin.herbariodigital.ui.home

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import co.com.mitalin.herbariodigital.R
import co.com.mitalin.herbariodigital.data.model.usuario.DataUsuarioModel

class AdapterListUsuario(context: Context, private val resource: Int, private var items: List<DataUsuarioModel>) :
    ArrayAdapter<DataUsuarioModel> (context, resource, items) {

    /**
     * The ViewHolder warning is silenced because both views are looked up with findViewById on
     * every call.
     */
    @SuppressLint("ViewHolder")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Reused rows are fully overwritten below, so no stale name or email carries over.
        var rowView = convertView ?: LayoutInflater.from(context).inflate(resource, parent, false)

        // Obtener referencias a las vistas del layout
        val itm_username = rowView.findViewById<TextView>(R.id.itmUsuarioNombre)
        val itm_emailUsername = rowView.findViewById<TextView>(R.id.itmUsuarioEmail)

        // Obtener los datos
        val item: DataUsuarioModel? = items[position]

        itm_username.text = item?.nombre

        itm_emailUsername.text = item?.email


        return rowView
    }

}
