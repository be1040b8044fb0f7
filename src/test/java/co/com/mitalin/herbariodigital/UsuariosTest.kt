/*
 * Exercises the users screen that an admin reaches right after login. The listed users are
 * compared with what UsuarioUseCase reads from the server. Registering, opening and inactivating
 * users are done through the form and checked both by toast and by reading the server back. New
 * emails carry System.nanoTime, so each run registers an address the server has not seen;
 * ServidorApi refuses a repeated one with "El correo ya está registrado".
 */
package co.com.mitalin.herbariodigital

import android.widget.ListView
import androidx.navigation.findNavController
import co.com.mitalin.herbariodigital.Anfitrion.ADMIN
import co.com.mitalin.herbariodigital.Anfitrion.ADMIN_PW
import co.com.mitalin.herbariodigital.Anfitrion.esperar
import co.com.mitalin.herbariodigital.Anfitrion.esperarToast
import co.com.mitalin.herbariodigital.Anfitrion.escribir
import co.com.mitalin.herbariodigital.Anfitrion.ingresarComo
import co.com.mitalin.herbariodigital.Anfitrion.seVe
import co.com.mitalin.herbariodigital.Anfitrion.sinRed
import co.com.mitalin.herbariodigital.Anfitrion.texto
import co.com.mitalin.herbariodigital.Anfitrion.tocar
import co.com.mitalin.herbariodigital.Anfitrion.token
import co.com.mitalin.herbariodigital.Anfitrion.vista
import co.com.mitalin.herbariodigital.data.model.usuario.DataUsuarioModel
import co.com.mitalin.herbariodigital.data.model.usuario.RequestRegistrarUsuarioModel
import co.com.mitalin.herbariodigital.domain.UsuarioUseCase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UsuariosTest {

    /**
     * The same "Bearer " token header the app's session uses, so the server returns the full users
     * list.
     */
    private fun usuariosDelServidor() = runBlocking { UsuarioUseCase("Bearer ${token()}").invoke().data }

    private fun abrirUsuarios(): MainActivity {
        val activity = Anfitrion.iniciar()
        activity.ingresarComo(ADMIN, ADMIN_PW)
        // The admin's own email appearing marks the list as loaded.
        esperar { activity.seVe(ADMIN) }
        return activity
    }

    /**
     * Password and confirmation are separate arguments so a test can make them differ; the name is
     * derived from the email.
     */
    private fun MainActivity.registrar(email: String, password: String, confirma: String) {
        tocar("fbUsuario")
        escribir("txtEmail", email)
        escribir("txtNombre", "Nuevo $email")
        escribir("txtPassword", password)
        escribir("txtConfirma", confirma)
        tocar("Guardar")
    }

    @Test
    fun listaLosUsuariosDelServidor() {
        val activity = abrirUsuarios()

        val lista = activity.vista("lsUsuario") as ListView
        val usuarios = usuariosDelServidor()
        // Every user on the server must be in the adapter, with both name and email on screen.
        assertEquals(usuarios.size, lista.adapter.count)
        assertTrue(usuarios.all { activity.seVe(it.nombre) && activity.seVe(it.email) })
    }

    @Test
    fun registraUnUsuarioQueLuegoSeLista() {
        val activity = abrirUsuarios()
        val email = "nuevo${System.nanoTime()}@herbario.example"

        activity.registrar(email, "clave1", "clave1")
        esperarToast("El usuario se ha guardado correctamente.")
        // Back returns to the list, which must fetch again for the new email to appear.
        activity.onBackPressedDispatcher.onBackPressed()

        esperar { activity.seVe(email) }
    }

    @Test
    fun noRegistraSiLaConfirmacionDifiere() {
        val activity = abrirUsuarios()
        val email = "distinto${System.nanoTime()}@herbario.example"

        activity.registrar(email, "clave1", "clave2")
        // ServidorApi answers a password mismatch with error true and "Las contraseñas no
        // coinciden"; the app shows only its generic error.
        esperarToast("Hubo un error al guardar el usuario.")

        assertFalse(usuariosDelServidor().any { it.email == email })
    }

    @Test
    fun abreUnUsuarioConSusDatos() {
        val activity = abrirUsuarios()

        activity.tocar("Consulta")

        // The expected values are the Consulta account in the users list the server starts from.
        assertEquals("consulta@herbario.example", activity.texto("txtEmail"))
        assertEquals("Consulta", activity.texto("txtNombre"))
    }

    @Test
    fun inactivaUnUsuario() {
        val email = "inactivo${System.nanoTime()}@herbario.example"
        // The user is created through the use case before the activity opens, so the first list
        // load already includes it.
        runBlocking {
            UsuarioUseCase("Bearer ${token()}").invoke(RequestRegistrarUsuarioModel("clave1", email, "Por inactivar", "clave1"))
        }
        val activity = abrirUsuarios()

        activity.tocar(email)
        activity.tocar("Inactivar usuario")
        esperarToast("El usuario se ha inactivado correctamente.")

        // 0 is the estado that ServidorApi.inactivar sets on the user.
        assertEquals(0, usuariosDelServidor().first { it.email == email }.estado)
    }

    @Test
    fun avisaCuandoElServidorNoInactiva() {
        val activity = abrirUsuarios()
        // A user that is not on the server is set directly and the form opened by navigation,
        // skipping the list.
        activity.setUsuarioData(DataUsuarioModel("nadie@herbario.example", 1, 9999, "Nadie", listOf("ROLE_USER")))
        activity.findNavController(R.id.nav_host_fragment_activity_main).navigate(R.id.navigation_formulario_usuario)
        esperar { activity.seVe("Inactivar usuario") }

        activity.tocar("Inactivar usuario")

        // ServidorApi finds no such id and answers with error true and "Usuario no encontrado";
        // the toast shows only the app's generic text.
        esperarToast("Hubo un error al inactivar el usuario.")
        // The same message is expected when the request cannot reach the server at all.
        sinRed {
            activity.tocar("Inactivar usuario")
            esperarToast("Hubo un error al inactivar el usuario.")
        }
    }
}
