/*
 * Hosts the app's bottom-navigation screens and acts as a shared store for them. onCreate creates
 * five activity-owned ViewModels, inflates the layout, hides the bottom bar and asks for camera
 * permission before wiring navigation. Public setters let callers holding this activity write the
 * logged-in user, token, herbarium and user lists and the current selection into those ViewModels.
 * Each login restarts a coroutine timer that ends the whole process when it fires.
 */
package co.com.mitalin.herbariodigital

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import co.com.mitalin.herbariodigital.R
import co.com.mitalin.herbariodigital.data.model.herbario.DataHerbarioModel
import co.com.mitalin.herbariodigital.data.model.usuario.DataUsuarioModel
import co.com.mitalin.herbariodigital.databinding.ActivityMainBinding
import co.com.mitalin.herbariodigital.ui.dashboard.SharedHerbarioListViewModel
import co.com.mitalin.herbariodigital.ui.dashboard.SharedHerbarioViewModel
import co.com.mitalin.herbariodigital.ui.home.SharedUsuarioListaViewModel
import co.com.mitalin.herbariodigital.ui.home.SharedUsuarioViewModel
import co.com.mitalin.myapplication.data.model.login.User
import co.com.mitalin.myapplication.ui.login.SharedViewModel
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.system.exitProcess

class MainActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate; calling any setter below before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var sharedViewModel: SharedViewModel
    private lateinit var navView: BottomNavigationView
    private lateinit var sharedHerbarioListaViewModel: SharedHerbarioListViewModel
    private lateinit var sharedUsuarioListaViewModel: SharedUsuarioListaViewModel
    private lateinit var sharedUsuarioViewModel: SharedUsuarioViewModel
    private lateinit var sharedHerbarioViewModel: SharedHerbarioViewModel
    /**
     * Holds the pending shutdown coroutine so a later login can cancel it; null until the first
     * login.
     */
    private var temporizador: Job? = null


    private lateinit var binding : ActivityMainBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With the activity as owner, each ViewModel is one instance per activity, kept across
        // configuration changes and shared with anything asking the same owner.
        sharedViewModel = ViewModelProvider(this)[SharedViewModel::class.java]
        sharedHerbarioListaViewModel = ViewModelProvider(this)[SharedHerbarioListViewModel::class.java]
        sharedUsuarioListaViewModel = ViewModelProvider(this)[SharedUsuarioListaViewModel::class.java]
        sharedUsuarioViewModel = ViewModelProvider(this)[SharedUsuarioViewModel::class.java]
        sharedHerbarioViewModel = ViewModelProvider(this)[SharedHerbarioViewModel::class.java]

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        navView = binding.navView
        // Works only after setContentView, because the host fragment is looked up in the inflated
        // view tree.
        val navController = findNavController(R.id.nav_host_fragment_activity_main)

        supportActionBar?.hide()

        // navView must be bound first; the bar stays hidden until a caller passes true.
        toggleBottomNavigationVisibility(false)
        validaPermiso()
        // These three destinations count as top level, so no Up arrow shows on them; with no
        // drawer and a fallback that returns false, Up beyond the graph is not handled.
        val appBarConfiguration = AppBarConfiguration.Builder(
            setOf(R.id.navigation_login,R.id.navigation_home,R.id.navigation_dashboard)
        ).setOpenableLayout(null)
            .setFallbackOnNavigateUpListener { false }
            .build()
        setupActionBarWithNavController(navController, appBarConfiguration)

        // Selecting an item navigates to the destination with the same id and keeps the
        // highlighted item in step with navigation.
        navView.setupWithNavController(navController)

    }
    fun toggleBottomNavigationVisibility(show: Boolean) {
        // GONE also frees the bar's layout space, unlike INVISIBLE.
        navView.visibility = if (show) View.VISIBLE else View.GONE
    }
    /**
     * Each call starts the shutdown timer again, so a new login gets its whole session.
     */
    fun setLoggedInUserInfo(user: User, authToken:String) {
        sharedViewModel.loggedInUser = user
        sharedViewModel.authToken = authToken
        finalizarApp()
    }
    private fun finalizarApp(){
        // Cancelling first keeps at most one timer running.
        temporizador?.cancel()
        // Bound to the activity lifecycle: destroying this activity, recreation included, cancels
        // the pending shutdown.
        temporizador = lifecycleScope.launch {
            delay(3500000) // 58 minutos y 20 segundos
            finish() // Cerrar la actividad actual
            exitProcess(0) // Cerrar la aplicación completamente
        }
    }

    fun setListaHerbario(herbario: List<DataHerbarioModel>) {
        sharedHerbarioListaViewModel.listaHerbario = herbario
    }

    fun setListaUsuario(usuario: List<DataUsuarioModel>) {
        sharedUsuarioListaViewModel.listaUsuario = usuario
    }

    /**
     * Passing null clears the stored user.
     */
    fun setUsuarioData(usuario: DataUsuarioModel?) {
        sharedUsuarioViewModel.usuarioData = usuario
    }

    /**
     * Passing null clears the stored herbarium entry.
     */
    fun setHerbarioData(herbario: DataHerbarioModel?) {
        sharedHerbarioViewModel.herbarioData = herbario
    }

    private fun validaPermiso(){
        // Asks only when not yet granted; the request is asynchronous, so onCreate goes on without
        // waiting for the answer.
        if (ActivityCompat.checkSelfPermission(
                this,Manifest.permission.CAMERA)!= PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA),1234)
        }
    }

}
