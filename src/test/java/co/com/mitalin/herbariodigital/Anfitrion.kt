package co.com.mitalin.herbariodigital

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.navigation.findNavController
import co.com.mitalin.herbariodigital.data.model.herbario.RequestHerbarioModel
import co.com.mitalin.herbariodigital.domain.HerbarioUseCase
import co.com.mitalin.myapplication.data.model.login.LoginModel
import co.com.mitalin.myapplication.domain.LoginUseCase
import com.squareup.picasso.PicassoProvider
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import servidor.ServidorApi

/**
 * The host's part, as Android and a person would do it: the stub server the app is pointed at,
 * MainActivity created, and the screen read, typed into and tapped.
 */
object Anfitrion {

    /**
     * One server for the whole run, started before any call, whichever Robolectric sandbox loads
     * this first: RetrofitHelper reads the setting once.
     */
    init {
        if (System.getProperty("herbario.api.url") == null) {
            System.setProperty("herbario.api.url", ServidorApi().iniciar().urlApi)
        }
    }

    fun iniciar(): MainActivity {
        // Library manifests are not merged, so the host starts Picasso's provider itself.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /**
     * Lets time pass in steps of 20 ms, as the app's calls go on in other threads, until the
     * condition holds. It stays far below the 3,500,000 ms of finalizarApp's timer.
     */
    fun esperar(condicion: () -> Boolean) {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (condicion()) return
            Thread.sleep(20)
        }
        throw AssertionError("La pantalla no llegó al estado esperado; último aviso: ${ultimoToast()}")
    }

    /**
     * Runs the steps with the app pointed at a server that has stopped, as when the network fails,
     * and with no toast shown yet.
     */
    fun sinRed(pasos: () -> Unit) {
        val url = System.getProperty("herbario.api.url")
        System.setProperty("herbario.api.url", ServidorApi().iniciar().apply { detener() }.urlApi)
        ShadowToast.reset()
        try { pasos() } finally { System.setProperty("herbario.api.url", url) }
    }

    fun ultimoToast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    fun esperarToast(texto: String) {
        esperar { ultimoToast()?.contains(texto) == true }
    }

    fun MainActivity.vista(nombreId: String): View =
        findViewById(resources.getIdentifier(nombreId, "id", packageName))
            ?: throw AssertionError("No se ve $nombreId")

    fun MainActivity.escribir(nombreId: String, texto: String) {
        (vista(nombreId) as EditText).setText(texto)
    }

    fun MainActivity.texto(nombreId: String) = (vista(nombreId) as TextView).text.toString()

    fun MainActivity.destino() = findNavController(R.id.nav_host_fragment_activity_main).currentDestination?.id

    /** The host's answer to the activity the app started for a result: the camera or the picker. */
    fun MainActivity.responder(respuesta: Intent) {
        val pedido = shadowOf(this).nextStartedActivityForResult
        shadowOf(this).receiveResult(pedido.intent, Activity.RESULT_OK, respuesta)
    }

    /** The views on screen, in screen order. */
    fun MainActivity.vistas(): List<View> {
        val vistas = mutableListOf<View>()
        fun recorrer(vista: View) {
            if (!vista.isShown) return
            vistas.add(vista)
            if (vista is ViewGroup) for (i in 0 until vista.childCount) recorrer(vista.getChildAt(i))
        }
        recorrer(window.decorView)
        return vistas
    }

    /** The views that show text, in screen order, as a person reads them. */
    fun MainActivity.textos(): List<TextView> = vistas().filterIsInstance<TextView>()

    private fun muestra(vista: View, texto: String): Boolean = when (vista) {
        is TextView -> vista.text.toString() == texto
        is ViewGroup -> (0 until vista.childCount).any { muestra(vista.getChildAt(it), texto) }
        else -> false
    }

    /** The row of a list on screen that shows the text, scrolled to or not. */
    private fun MainActivity.fila(texto: String): Pair<ListView, Int>? {
        for (lista in vistas().filterIsInstance<ListView>()) {
            val posicion = (0 until lista.count).firstOrNull { muestra(lista.adapter.getView(it, null, lista), texto) }
            if (posicion != null) return lista to posicion
        }
        return null
    }

    /** Whether the screen shows the text, in a list's row that needs scrolling to as well. */
    fun MainActivity.seVe(texto: String) = textos().any { it.text.toString() == texto } || fila(texto) != null

    /**
     * Taps the view that shows the text, scrolling a list to it as a person would, or else the view
     * of that id: a list row is tapped as its list's item.
     */
    fun MainActivity.tocar(texto: String) {
        if (textos().none { it.text.toString() == texto }) {
            fila(texto)?.let { (lista, posicion) ->
                lista.setSelection(posicion)
                esperar { textos().any { it.text.toString() == texto } }
            }
        }
        var vista: View = textos().firstOrNull { it.text.toString() == texto } ?: vista(texto)
        while (true) {
            val padre = vista.parent
            if (padre is AdapterView<*>) {
                val posicion = padre.getPositionForView(vista)
                padre.performItemClick(vista, posicion, padre.getItemIdAtPosition(posicion))
                break
            }
            if (vista.isClickable || padre !is View) {
                vista.performClick()
                break
            }
            vista = padre
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun MainActivity.ingresar(email: String, password: String) {
        escribir("txtEmail", email)
        escribir("txtPassword", password)
        vista("btnLogin").performClick()
    }

    /** Logs in on the login screen and waits for the Users screen. */
    fun MainActivity.ingresarComo(email: String, password: String) {
        ingresar(email, password)
        esperar { vista("nav_view").visibility == View.VISIBLE }
    }

    /** A token of the server's, got through the app's own login call, for setting up data. */
    fun token(email: String = ADMIN, password: String = ADMIN_PW): String =
        runBlocking { LoginUseCase(LoginModel(email, password)).invoke()!!.data.token }

    /** A record stored through the app's own create call, with a real photo. */
    fun sembrarHerbario(nombre: String, tipo: String) {
        val pedido = RequestHerbarioModel("2600 m", "Rastrera", 1.5, "Rápido", "Alta", 2.5, 3.5, 1,
            "Poaceae", 4.5, "Verano", "Sombra", "Cenchrus clandestinus", nombre, "Pasto", "Alto",
            "12", "Estolones", "Panicoideae", "15 °C", tipo, "Sequía", "Ninguna", "Forraje")
        val foto = File("src/main/res/mipmap-mdpi/gramineas.png").readBytes()
            .toRequestBody("image/png".toMediaType())
        runBlocking {
            HerbarioUseCase("Bearer ${token()}").invoke(pedido,
                MultipartBody.Part.createFormData("herbario", "herbario.png", foto))
        }
    }

    const val ADMIN = "admin@herbario.example"
    const val ADMIN_PW = "admin123"
    const val CONSULTA = "consulta@herbario.example"
    const val CONSULTA_PW = "consulta123"

}
