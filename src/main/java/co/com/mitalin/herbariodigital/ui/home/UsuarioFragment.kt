/*
 * Shows a form for one user. It prefills email and name from the activity-scoped
 * SharedUsuarioViewModel, saves the form through UsuarioViewModel.guardarUsuario, and inactivates
 * the shown user when the inactivate label is tapped. The auth token comes from the
 * activity-scoped SharedViewModel, and without a token both actions do nothing. Results come back
 * as text on UsuarioViewModel.mensaje and are shown as toasts.
 */
package co.com.mitalin.herbariodigital.ui.home

import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import co.com.mitalin.herbariodigital.data.model.usuario.RequestRegistrarUsuarioModel
import co.com.mitalin.herbariodigital.databinding.FragmentUsuarioBinding
import co.com.mitalin.myapplication.ui.login.SharedViewModel

class UsuarioFragment : Fragment() {

    private var _binding: FragmentUsuarioBinding? = null
    private lateinit var usuarioViewModel: UsuarioViewModel
    private lateinit var sharedViewModel: SharedViewModel
    private lateinit var sharedUsuarioViewModel: SharedUsuarioViewModel
    /**
     * Valid only between inflation in onCreateView and onDestroyView; any read outside that window
     * throws a NullPointerException.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {

        usuarioViewModel = ViewModelProvider(this).get(UsuarioViewModel::class.java)
        // These two fragment-scoped instances are replaced just below by activity-scoped ones, so
        // only the activity copies are read later.
        sharedViewModel = ViewModelProvider(this).get(SharedViewModel::class.java)
        sharedUsuarioViewModel = ViewModelProvider(this).get(SharedUsuarioViewModel::class.java)

        // Shared view models are scoped to the activity so data is shared between fragments
        activity?.let { activity ->
            sharedViewModel = ViewModelProvider(activity).get(SharedViewModel::class.java) ?: throw Exception("Invalid Activity")
        } ?: throw Exception("Invalid Activity")

        activity?.let { activity ->
            sharedUsuarioViewModel = ViewModelProvider(activity).get(SharedUsuarioViewModel::class.java) ?: throw Exception("Invalid Activity")
        } ?: throw Exception("Invalid Activity")

        // The application context is taken so the toast observer does not hold the fragment's own
        // context.
        val context = context?.applicationContext

        // The observer is bound to the view lifecycle, so it stops at onDestroyView and is
        // registered again when the view is recreated.
        usuarioViewModel.mensaje.observe(viewLifecycleOwner) { mensaje ->
            Toast.makeText(context, mensaje, Toast.LENGTH_SHORT).show()
        }

        _binding = FragmentUsuarioBinding.inflate(inflater, container, false)
        val root: View = binding.root

        // Must run after the binding is inflated, because it writes to the text fields.
        loadDatosUsuario()

        binding.btnGuardarUsuario.setOnClickListener { preSave() }
        binding.lbInactivaUsuario.setOnClickListener { inactivarUsuario() }

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun inactivarUsuario() {
        // With no selected user or no token, the tap does nothing and shows no message.
        val usuarioData = sharedUsuarioViewModel.usuarioData ?: return
        val authToken = sharedViewModel.authToken ?: return

        usuarioViewModel.inactivarUsuario(authToken, usuarioData.id)
    }


    private fun preSave() {
        val campoEmail = binding.txtEmail
        val campoNombre = binding.txtNombre
        val campoPw = binding.txtPassword
        val campoConfirma = binding.txtConfirma

        val email = campoEmail.text.toString()
        val nombre = campoNombre.text.toString()
        val password = campoPw.text.toString()
        val confirma = campoConfirma.text.toString()

        // Arguments are positional in the order confirma, email, nombre, password. Swapping them
        // would silently fill the wrong fields. The password and its confirmation are not compared
        // here.
        val requestRegistrar = RequestRegistrarUsuarioModel(confirma, email, nombre, password)

        // The request is built before this check, so a missing token discards it without any
        // message.
        val authToken = sharedViewModel.authToken ?: return

        usuarioViewModel.guardarUsuario(authToken, requestRegistrar)
    }

    private fun loadDatosUsuario() {

        val usuarioData = sharedUsuarioViewModel.usuarioData
        val campoEmail = binding.txtEmail
        val campoNombre = binding.txtNombre

        // When no user is selected, the fields keep their layout contents, for example when
        // creating a new user.
        usuarioData?.let { usuarioValue ->
            val email = Editable.Factory.getInstance().newEditable(usuarioValue.email)
            val nombre = Editable.Factory.getInstance().newEditable(usuarioValue.nombre)

            campoEmail.text =email
            campoNombre.text = nombre
        }
    }
}
