/*
 * Shows the user list and opens the user form, either for a tapped user or empty from the floating
 * button. onCreateView gets a fragment-scoped HomeViewModel and the activity-scoped shared view
 * models, inflates the binding and starts observing. onViewCreated then asks HomeViewModel to
 * load, using the shared auth token. Each usuarioData emission stores the response, passes its
 * data to MainActivity and rebuilds the list adapter.
 */
package co.com.mitalin.herbariodigital.ui.home

import android.os.Bundle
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
import co.com.mitalin.herbariodigital.data.model.usuario.DataUsuarioModel
import co.com.mitalin.herbariodigital.data.model.usuario.ResponseUsuarioModel
import co.com.mitalin.herbariodigital.databinding.FragmentHomeBinding
import co.com.mitalin.myapplication.ui.login.SharedViewModel

class HomeFragment : Fragment() {

    private val binding get() = _binding!!

    private var _binding: FragmentHomeBinding? = null
    private lateinit var homeViewModel: HomeViewModel
    private lateinit var sharedViewModel: SharedViewModel
    private lateinit var sharedUsuarioListaViewModel: SharedUsuarioListaViewModel

    private var usuarioData : ResponseUsuarioModel? = null;
    private lateinit var listView: ListView;

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        homeViewModel =
            ViewModelProvider(this).get(HomeViewModel::class.java)
        // LiveData delivers only while the view lifecycle is started, so binding is already
        // inflated when loadListaUsuario runs.
        homeViewModel.usuarioData.observe(viewLifecycleOwner) {
            usuarioData = it;
            (activity as MainActivity).setListaUsuario(it.data)
            loadListaUsuario();
        }

        ///Inicializamos modelo Principal
        sharedViewModel = activity?.run {
            ViewModelProvider(this)[SharedViewModel::class.java]
        } ?: throw Exception("Invalid Activity")

        sharedUsuarioListaViewModel = activity?.run {
            ViewModelProvider(this)[SharedUsuarioListaViewModel::class.java]
        }?: throw  Exception("Invalid Activity")

        _binding = FragmentHomeBinding.inflate(inflater, container, false)
        val root: View = binding.root

        val textView: TextView = binding.textHome;
        val fabBtn = binding.fbUsuario
        homeViewModel.text.observe(viewLifecycleOwner) {
            textView.text = it
        }
        fabBtn.setOnClickListener {
            formularioView();
        }

        return root
    }

    /**
     * Builds a fresh adapter on every emission and resets the click listener; a null response or
     * null data shows an empty list.
     */
    fun loadListaUsuario():Unit{
        listView = binding.lsUsuario;
        listView.adapter = AdapterListUsuario(requireContext(),R.layout.list_usuario,usuarioData?.data ?: emptyList())
        listView.setOnItemClickListener { parent, view, position, id ->
            val selectedItem = parent.getItemAtPosition(position) as DataUsuarioModel
            itemSeleccionado(selectedItem)
        }
    }


    /**
     * Hands the tapped user to MainActivity before opening the user form.
     */
    private fun itemSeleccionado(item : DataUsuarioModel){
        (activity as MainActivity).setUsuarioData(item)
        val navController = activity?.findNavController(R.id.nav_host_fragment_activity_main)
        navController?.navigate(R.id.navigation_formulario_usuario)
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without an auth token onCreate is not called, so nothing here triggers a load and the
        // list gets no adapter from this fragment.
        val authToken = sharedViewModel.authToken
        if(authToken!=null) {
            homeViewModel.onCreate(authToken)
        }
     }



    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding so the destroyed view isn't retained; any later binding read would
        // throw.
        _binding = null
    }


    fun formularioView(){

        (activity as MainActivity).setUsuarioData(null)
        val navController = activity?.findNavController(R.id.nav_host_fragment_activity_main)
        navController?.navigate(R.id.navigation_formulario_usuario)
    }
}
