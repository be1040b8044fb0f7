/*
 * Shows the herbarium entries held in the activity-scoped SharedHerbarioListViewModel as a list
 * and routes the user onward. onCreateView inflates the binding and fetches both shared view
 * models from the activity, so onViewCreated can read listaHerbario and wire the adapter and
 * listeners. Tapping a row hands its DataHerbarioModel to MainActivity and opens the herbarium
 * form, while tapping the detail label goes back to the dashboard.
 */
package co.com.mitalin.herbariodigital.ui.dashboard

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import co.com.mitalin.herbariodigital.MainActivity
import co.com.mitalin.herbariodigital.R
import co.com.mitalin.herbariodigital.data.model.herbario.DataHerbarioModel
import co.com.mitalin.herbariodigital.data.model.herbario.ResponseHerbarioModel
import co.com.mitalin.herbariodigital.databinding.FragmentListaHerbarioBinding
import co.com.mitalin.myapplication.ui.login.SharedViewModel

class ListaHerbarioFragment : Fragment() {

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding: FragmentListaHerbarioBinding get() = _binding!!

    private var _binding: FragmentListaHerbarioBinding? = null

    private lateinit var sharedHerbarioListaViewModel: SharedHerbarioListViewModel

    private lateinit var sharedViewModel: SharedViewModel
    private lateinit var tiposUnicos : List<String>;
    private lateinit var herbarioData : ResponseHerbarioModel;

    private lateinit var listView: ListView;
    private var labelHerbarioDet: TextView? = null;

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {

        _binding = FragmentListaHerbarioBinding.inflate(inflater, container, false)
        val root: View = binding.root

        ///Inicializamos modelo Principal
        sharedViewModel = activity?.run {
            // Scoped to the activity, so every fragment asking the same activity gets this same
            // instance; a null activity throws instead.
            ViewModelProvider(this)[SharedViewModel::class.java]
        } ?: throw Exception("Invalid Activity")

        sharedHerbarioListaViewModel = activity?.run {
            ViewModelProvider(this)[SharedHerbarioListViewModel::class.java]
        }?: throw  Exception("Invalid Activity")

        labelHerbarioDet = binding.lbHervarioDet;
        return root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        listView = binding.tipoHerbario;
        labelHerbarioDet?.setOnClickListener{
            volverTiposHerbario()
        }
        // listaHerbario is read once here, so whatever was stored in the shared view model before
        // this view was created is shown; reassigning the property later doesn't change the list
        // passed to this adapter, and an empty list gives an empty view.
        val items = AdapterListHerbario(requireContext(),R.layout.list_herbario_detalle,sharedHerbarioListaViewModel.listaHerbario)
        listView.adapter = items;

        listView.setOnItemClickListener { parent, view, position, id ->
            val elementoClicado = parent.getItemAtPosition(position) as DataHerbarioModel
            itemSeleccionado(elementoClicado)
        }
     }


    private fun itemSeleccionado(item : DataHerbarioModel){
        (activity as MainActivity).setHerbarioData(item)
        // The item is already handed to MainActivity at this point; when the fragment has no
        // context, only the navigation is skipped.
        if (context?.applicationContext == null) {
            return
        }
        val navController = activity?.findNavController(R.id.nav_host_fragment_activity_main)
        navController?.navigate(R.id.navigation_formulario_herbario)
    }

    private fun volverTiposHerbario(){
        val navController = activity?.findNavController(R.id.nav_host_fragment_activity_main)
        navController?.navigate(R.id.navigation_dashboard)
    }

    override fun onDestroyView() {
        Log.d("Herbario","Herbario : se destruye la app")
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy isn't kept alive; binding must not be
        // read after this.
        _binding = null
    }
}
