/*
 * Shows the herbarium types as a fixed three-entry list, and leads from a tapped type to the list
 * of records of that type, or for administrators to the entry form. onCreateView must run first.
 * It binds the fragment-scoped DashboardViewModel, whose herbarioData and tiposHerbario LiveData
 * are only cached into fields, and the activity-scoped SharedViewModel, which carries the
 * logged-in user and token. onViewCreated then starts loading with the token and wires up the
 * list. A tap groups the cached records by tipo and hands the matching group to MainActivity
 * before navigating, so taps made before the data arrives lead nowhere.
 */
package co.com.mitalin.herbariodigital.ui.dashboard

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import co.com.mitalin.herbariodigital.MainActivity
import co.com.mitalin.herbariodigital.R
import co.com.mitalin.herbariodigital.data.model.herbario.ResponseHerbarioModel
import co.com.mitalin.herbariodigital.databinding.FragmentDashboardBinding
import co.com.mitalin.myapplication.ui.login.SharedViewModel

class DashboardFragment : Fragment() {

    private lateinit var dashboardViewModel: DashboardViewModel
    private var _binding: FragmentDashboardBinding? = null
    private var labelHerbario: TextView? = null
    private lateinit var listView: ListView
    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!
    private var tiposUnicos: List<String>? = null
    private var herbarioData: ResponseHerbarioModel? = null
    private var appContext: Context? = null
    private lateinit var sharedViewModel: SharedViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dashboardViewModel = ViewModelProvider(this).get(DashboardViewModel::class.java)

        // Observers are bound to viewLifecycleOwner, so they stop at onDestroyView and are
        // registered again for each new view.
        dashboardViewModel.herbarioData.observe(viewLifecycleOwner, Observer {
            herbarioData = it
        })
        dashboardViewModel.tiposHerbario.observe(viewLifecycleOwner, Observer {
            tiposUnicos = it
        })
        this.appContext = context?.applicationContext

        this.sharedViewModel = ViewModelProvider(this).get(SharedViewModel::class.java)
        activity?.let {
            // Scoped to the activity, so this is the same instance that other fragments get from
            // the activity, holding the user and token stored there.
            sharedViewModel = ViewModelProvider(it)[SharedViewModel::class.java]
        } ?: throw Exception("Invalid Activity")

        _binding = FragmentDashboardBinding.inflate(inflater, container, false)
        val root: View = binding.root
        val fbHerbario = binding.fbHerbario
        val user = sharedViewModel.loggedInUser
        // The role is the first entry of the user's rol list; with no logged-in user it is null.
        val role = user?.rol?.get(0)
        //Solo administradores pueden cargar formulario
        if(role != null && role != "ROLE_ADMIN"){
            fbHerbario.visibility = View.GONE
        }
        fbHerbario.setOnClickListener {
            Toast.makeText(
                appContext,
                "rol " + role,
                Toast.LENGTH_SHORT
            ).show()
            when (role) {
                null -> {}
                "ROLE_ADMIN" -> formularioView()
                else -> {
                    Toast.makeText(
                        appContext,
                        "El usuario no tiene los permisos para esta acción",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

        }
        dashboardViewModel = ViewModelProvider(this).get(DashboardViewModel::class.java)
        activity?.let {
            sharedViewModel = ViewModelProvider(it)[SharedViewModel::class.java]
        } ?: throw Exception("Invalid Activity")
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loading starts only when a token exists; without one herbarioData stays null and taps on
        // a type do nothing.
        sharedViewModel.authToken?.let { dashboardViewModel.onCreate(it) }
        listView = binding.tipoHerbario

        // Datos del adaptador
        val data = arrayListOf("Arvences", "Gramineas", "Leguminosas")

        // Crear y asignar el adaptador
        val adapter = AdapterHerbario(requireContext(), R.layout.list_herbario,data)
        // The type list is fixed here rather than taken from tiposHerbario. Each entry needs a
        // matching key in AdapterHerbario's imageMap to get an image.
        listView.adapter = adapter

        val context = getContext()?.applicationContext
        if (context == null) return
        labelHerbario?.setOnClickListener {
            //cargar lista de herbario
            volverTiposHerbario()
        }

        listView.setOnItemClickListener { parent, _, position, _ ->
            val selectedItem = parent.getItemAtPosition(position) as String
            itemSeleccionado(selectedItem)
        }
        // Each touch-down on the root view shows a toast and reruns onViewCreated, which restarts
        // loading, builds a new adapter and registers these listeners again; returning true
        // consumes every touch that reaches the root view.
        view.setOnTouchListener { v, event ->
            if (event != null && event.action == MotionEvent.ACTION_DOWN) {
                Toast.makeText(context, "Recargando el herbario", Toast.LENGTH_LONG).show()
                onViewCreated(view,savedInstanceState)
            }
            true
        }
        }
    private fun volverTiposHerbario() {
        val navController = activity?.findNavController(R.id.nav_host_fragment_activity_main)
        if (navController != null) {
            navController.navigate(R.id.navigation_dashboard)

        }
    }

    private fun itemSeleccionado(item:String){
        // With no response or no data list, herbariosPorTipo is null and the tap does nothing.
        val hayHerbario = herbarioData?.data != null && herbarioData != null
        var herbariosPorTipo = if (hayHerbario) herbarioData?.data?.groupBy { it.tipo } else null

        if (herbariosPorTipo != null) {
            for ((tipo, herbarios) in herbariosPorTipo) {
                // The match ignores case, so a record typed ARVENCES falls under the Arvences
                // entry.
                if(tipo.equals(item, ignoreCase = true)){
                    (activity as MainActivity).setListaHerbario(herbarios)
                    // One list screen for the type, however many records it holds.
                    val navController = activity?.findNavController(R.id.nav_host_fragment_activity_main)
                    if (navController != null) {
                        navController.navigate(R.id.navigation_list_herbario)
                    }
                }
            }
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view binding; binding throws from here until the next onCreateView.
        _binding = null
    }
    /**
     * Resets MainActivity's herbario data to null before navigating to the form screen; it returns
     * early when the fragment has no context.
     */
    fun formularioView(){
        val context = getContext()?.applicationContext
        if (context == null) return
        (activity as MainActivity).setHerbarioData(null)
        val navController =activity?.findNavController(R.id.nav_host_fragment_activity_main)
        if (navController != null) {
            navController.navigate(R.id.navigation_formulario_herbario)
        }
    }


}
