/*
 * Checks MainActivity's start and session behaviour under Robolectric, each test on a fresh
 * activity from Anfitrion.iniciar. It covers the login screen with bottom navigation and action
 * bar hidden, and the camera permission request. It also covers a good and a bad login as seen in
 * the shared SharedViewModel, the session end scheduled on the main looper, and the notifications
 * tab.
 */
package co.com.mitalin.herbariodigital

import android.Manifest
import android.os.Looper
import android.os.SystemClock
import android.view.View
import androidx.lifecycle.ViewModelProvider
import co.com.mitalin.herbariodigital.Anfitrion.ADMIN
import co.com.mitalin.herbariodigital.Anfitrion.ADMIN_PW
import co.com.mitalin.herbariodigital.Anfitrion.destino
import co.com.mitalin.herbariodigital.Anfitrion.esperarToast
import co.com.mitalin.herbariodigital.Anfitrion.ingresar
import co.com.mitalin.herbariodigital.Anfitrion.ingresarComo
import co.com.mitalin.herbariodigital.Anfitrion.texto
import co.com.mitalin.herbariodigital.Anfitrion.tocar
import co.com.mitalin.herbariodigital.Anfitrion.vista
import co.com.mitalin.myapplication.ui.login.SharedViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun abreEnLaPantallaDeIngreso() {
        val activity = Anfitrion.iniciar()

        assertEquals(R.id.navigation_login, activity.destino())
        assertEquals(View.GONE, activity.vista("nav_view").visibility)
        assertFalse(activity.supportActionBar!!.isShowing)
        // The camera permission is asked for at start, before any login.
        val pedido = shadowOf(activity).lastRequestedPermission
        assertEquals(Manifest.permission.CAMERA, pedido.requestedPermissions[0])
    }

    @Test
    fun ingresaYAbreUsuarios() {
        val activity = Anfitrion.iniciar()

        activity.ingresarComo(ADMIN, ADMIN_PW)

        assertEquals(R.id.navigation_home, activity.destino())
        val sesion = ViewModelProvider(activity)[SharedViewModel::class.java]
        assertEquals(ADMIN, sesion.loggedInUser?.email)
        assertNotNull(sesion.authToken)
    }

    @Test
    fun rechazaUnaContrasenaErrada() {
        val activity = Anfitrion.iniciar()

        activity.ingresar(ADMIN, "otra")
        esperarToast("incorrectos")

        assertEquals(R.id.navigation_login, activity.destino())
        assertEquals(View.GONE, activity.vista("nav_view").visibility)
        // A refused login must leave no token in the shared view model.
        assertEquals(null, ViewModelProvider(activity)[SharedViewModel::class.java].authToken)
    }

    @Test
    fun laSesionTerminaALos3500000Ms() {
        val activity = Anfitrion.iniciar()
        // The start time is taken before logging in, so the time login takes counts against the
        // tolerance below.
        val inicio = SystemClock.uptimeMillis()

        activity.ingresarComo(ADMIN, ADMIN_PW)

        // The last task posted on the main looper is taken as the session's end. A start at 1,000
        // ms gives an accepted end between 3,501,000 and 3,511,000 ms.
        val fin = shadowOf(Looper.getMainLooper()).lastScheduledTaskTime.toMillis()
        assertTrue(fin - inicio in 3_500_000..3_510_000)
    }

    @Test
    fun muestraNotificaciones() {
        val activity = Anfitrion.iniciar()
        activity.ingresarComo(ADMIN, ADMIN_PW)

        activity.tocar("Notificaciones")

        // The notifications tab shows only this fixed text.
        assertEquals("This is notifications Fragment", activity.texto("text_notifications"))
    }
}
