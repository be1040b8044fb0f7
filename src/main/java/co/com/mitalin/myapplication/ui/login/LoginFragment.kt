/*
 * Shows the login form, sends the typed credentials to LoginViewModel and reacts to the reply it
 * publishes. On an accepted reply, it stores the user and token in MainActivity, shows the bottom
 * navigation and moves to navigation_home. The view binding exists only between onCreateView and
 * onDestroyView.
 */
package co.com.mitalin.myapplication.ui.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController

import co.com.mitalin.herbariodigital.MainActivity
import co.com.mitalin.herbariodigital.R
import co.com.mitalin.herbariodigital.databinding.FragmentLoginBinding
import co.com.mitalin.myapplication.data.model.login.LoginModel

class LoginFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; the !! in binding throws outside that
     * span.
     */
    private var _binding: FragmentLoginBinding? = null
    private lateinit var loginViewModel: LoginViewModel

    private val binding get() = _binding!!

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        loginViewModel = ViewModelProvider(this).get(LoginViewModel::class.java)

        // A refused login keeps this screen; an accepted one opens the session and the Users screen.
        loginViewModel.respuestaLogin.observe(viewLifecycleOwner) { respuesta ->
            if (respuesta == null) {
                Toast.makeText(context?.applicationContext, "Usuario o contraseña incorrectos", Toast.LENGTH_SHORT).show()
                return@observe
            }
            // Needs MainActivity as host; any other activity makes this cast throw.
            val mainActivity = activity as MainActivity
            mainActivity.setLoggedInUserInfo(respuesta.data.user, respuesta.data.token)
            mainActivity.toggleBottomNavigationVisibility(true)
            mainActivity.findNavController(R.id.nav_host_fragment_activity_main).navigate(R.id.navigation_home)
        }

        _binding = FragmentLoginBinding.inflate(inflater, container, false)

        binding.btnLogin.setOnClickListener {
            // The text is read at the moment of the tap, and empty fields are sent as empty
            // strings; nothing is checked here.
            val email = binding.txtEmail.text.toString()
            val password = binding.txtPassword.text.toString()
            loginViewModel.login(LoginModel(email, password))
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
