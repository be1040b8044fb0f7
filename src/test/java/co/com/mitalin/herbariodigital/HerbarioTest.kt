/*
 * Drives MainActivity's herbarium screens end to end under Robolectric, tapping, typing and
 * answering pickers as a person would, then checking views, toasts and the navigation destination.
 * Each test starts the activity through Anfitrion, logs in and taps "Herbario" via abrirHerbario.
 * Records are put on the server with sembrarHerbario, usually before the screen opens so the first
 * load brings them. registrosDelServidor reads them back through HerbarioUseCase, so a test can
 * check what the server holds and not only what the list shows.
 */
package co.com.mitalin.herbariodigital

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.ListView
import android.widget.RadioGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import co.com.mitalin.herbariodigital.Anfitrion.ADMIN
import co.com.mitalin.herbariodigital.Anfitrion.ADMIN_PW
import co.com.mitalin.herbariodigital.Anfitrion.CONSULTA
import co.com.mitalin.herbariodigital.Anfitrion.CONSULTA_PW
import co.com.mitalin.herbariodigital.Anfitrion.destino
import co.com.mitalin.herbariodigital.Anfitrion.escribir
import co.com.mitalin.herbariodigital.Anfitrion.esperar
import co.com.mitalin.herbariodigital.Anfitrion.esperarToast
import co.com.mitalin.herbariodigital.Anfitrion.ingresarComo
import co.com.mitalin.herbariodigital.Anfitrion.responder
import co.com.mitalin.herbariodigital.Anfitrion.sembrarHerbario
import co.com.mitalin.herbariodigital.Anfitrion.seVe
import co.com.mitalin.herbariodigital.Anfitrion.sinRed
import co.com.mitalin.herbariodigital.Anfitrion.texto
import co.com.mitalin.herbariodigital.Anfitrion.tocar
import co.com.mitalin.herbariodigital.Anfitrion.token
import co.com.mitalin.herbariodigital.Anfitrion.vista
import co.com.mitalin.herbariodigital.data.model.herbario.DataHerbarioModel
import co.com.mitalin.herbariodigital.domain.HerbarioUseCase
import co.com.mitalin.herbariodigital.ui.dashboard.AdapterListHerbario
import co.com.mitalin.myapplication.ui.login.SharedViewModel
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Native graphics mode makes Robolectric run real Bitmap and drawing code instead of its legacy
 * shadows, which the image checks and the camera bitmap below rely on.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HerbarioTest {

    /**
     * Appends System.nanoTime, as in "Trébol 81234567", so a name matches only the record this
     * test created, even when other records with the same base name share the server.
     */
    private fun unico(nombre: String) = "$nombre ${System.nanoTime()}"

    /**
     * runBlocking holds the test thread until the use case returns; the "Bearer " prefix is what
     * ServidorApi.sesion strips before looking up the session token.
     */
    private fun registrosDelServidor() = runBlocking { HerbarioUseCase("Bearer ${token()}").invoke().data }

    /**
     * Defaults to the admin account; quienNoEsAdminSoloConsulta passes the query-only account
     * instead. It returns right after the tap, without waiting for the type list to fill.
     */
    private fun abrirHerbario(email: String = ADMIN, password: String = ADMIN_PW): MainActivity {
        val activity = Anfitrion.iniciar()
        activity.ingresarComo(email, password)
        activity.tocar("Herbario")
        return activity
    }

    /** Taps the type once the records have come, as a person taps again until the list opens. */
    private fun MainActivity.abrirTipo(tipo: String) = esperar {
        // The tap is made only while the dashboard is still current, so once navigation has
        // happened no further tap lands on the record list.
        if (destino() == R.id.navigation_dashboard) tocar(tipo)
        // The wait ends as soon as the record list of the type is the current destination.
        destino() == R.id.navigation_list_herbario
    }

    /**
     * Two steps are needed: the back key leaves the record form for the list, and the list's own
     * button returns to the dashboard, where abrirTipo expects to start.
     */
    private fun MainActivity.volverALosTipos() {
        onBackPressedDispatcher.onBackPressed()
        tocar("< Volver a los tipos")
    }

    /**
     * The picker's answer is a file URI of a drawable in the app's resources; the path is
     * relative, so the tests must run from the module root, and absoluteFile keeps the URI
     * absolute.
     */
    private fun MainActivity.fotoDeGaleria() {
        tocar("Galería")
        responder(Intent().setData(Uri.fromFile(File("src/main/res/mipmap-mdpi/leguminosas.png").absoluteFile)))
    }

    /**
     * The four numeric fields get "1.5", a valid number, so a test can blank one of them to reach
     * the numeric validation alone.
     */
    private fun MainActivity.llenarFormulario(nombre: String) {
        escribir("txtNombrePlanta", nombre)
        escribir("txtNombreCientifico", "Trifolium repens")
        for (campo in listOf("txtCeniza", "txtFb", "txtEe", "txtEln")) escribir(campo, "1.5")
    }

    @Test
    fun muestraLosTiposConSusImagenesYElBotonAlAdmin() {
        val activity = abrirHerbario()

        val tipos = activity.vista("tipoHerbario") as ListView
        // Exactly three rows are expected, in this order, each with a drawable in its image view.
        assertEquals(3, tipos.childCount)
        for ((i, tipo) in listOf("Arvences", "Gramineas", "Leguminosas").withIndex()) {
            val fila = tipos.getChildAt(i)
            assertEquals(tipo, fila.findViewById<TextView>(R.id.txtTipoHerbario).text)
            assertNotNull(fila.findViewById<ImageView>(R.id.tipoImage).drawable)
        }
        // The add button is visible for the admin; quienNoEsAdminSoloConsulta expects it GONE for
        // the query account.
        assertEquals(View.VISIBLE, activity.vista("fbHerbario").visibility)
    }

    @Test
    fun recargaAlTocarElAreaVacia() {
        val activity = abrirHerbario()
        // The type list is shown first, so the record seeded next can appear only if the touch
        // makes the screen fetch again.
        esperar { activity.seVe("Arvences") }
        val nombre = unico("Diente de león")
        sembrarHerbario(nombre, "Arvences")

        // The list's parent receives the touch: a point 10 px in from its left and bottom edges,
        // taken as empty space.
        val raiz = activity.vista("tipoHerbario").parent as View
        // Only ACTION_DOWN is sent, with no ACTION_UP, so the reload has to start on the down
        // event itself.
        raiz.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN,
            10f, raiz.height - 10f, 0))
        esperarToast("Recargando el herbario")
        activity.abrirTipo("Arvences")

        esperar { activity.seVe(nombre) }
    }

    @Test
    fun listaLosRegistrosDeUnTipoConSuFoto() {
        val nombre = unico("Trébol")
        val otro = unico("Pasto")
        sembrarHerbario(nombre, "Leguminosas")
        sembrarHerbario(unico("Trébol rojo"), "Leguminosas")
        sembrarHerbario(otro, "Gramineas")
        val activity = abrirHerbario()

        // Two records are seeded for Leguminosas and one for Gramineas, so the list must be
        // filtered by type.
        activity.abrirTipo("Leguminosas")

        // The record list must sit on top of the dashboard in the back stack, which is where its
        // back button returns.
        val anterior = activity.findNavController(R.id.nav_host_fragment_activity_main).previousBackStackEntry
        assertEquals(R.id.navigation_dashboard, anterior?.destination?.id)
        assertTrue(activity.seVe(nombre))
        assertFalse(activity.seVe(otro))
        // Opening a record and pressing back checks that the list is shown again with the record.
        activity.tocar(nombre)
        activity.onBackPressedDispatcher.onBackPressed()
        esperar { activity.seVe(nombre) }
        // The row is looked up by its name text, not by position, as the list holds records from
        // other tests too.
        val lista = activity.vista("tipoHerbario") as ListView
        val fila = (0 until lista.childCount).map { lista.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.txtNombreHerbario).text == nombre }
        // The photo is waited for instead of asserted at once, as it may come after the row is
        // drawn.
        esperar { fila.findViewById<ImageView>(R.id.tipoImage).drawable != null }
        // The server record goes through a Gson JSON tree so its "foto" can be blanked without
        // knowing DataHerbarioModel's constructor.
        val registro = Gson().toJsonTree(registrosDelServidor().first { it.nombreHierba == nombre })
        val sinFoto = Gson().fromJson(registro.asJsonObject.apply { addProperty("foto", "") }, DataHerbarioModel::class.java)
        // The row that already shows a photo is handed back as convertView to a new adapter
        // holding the copy without photo.
        AdapterListHerbario(activity, R.layout.list_herbario_detalle, listOf(sinFoto)).getView(0, fila, lista)
        // An empty foto must clear the recycled row's image instead of leaving the previous
        // record's photo in it.
        assertNull(fila.findViewById<ImageView>(R.id.tipoImage).drawable)
        activity.tocar("< Volver a los tipos")
        assertEquals(R.id.navigation_dashboard, activity.destino())
    }

    @Test
    fun abreUnRegistroLleno() {
        val nombre = unico("Kikuyo")
        sembrarHerbario(nombre, "Gramineas")
        val activity = abrirHerbario()
        activity.abrirTipo("Gramineas")

        activity.tocar(nombre)

        // None of these values is typed by the test: they are the seeded record's fields, shown
        // back by the form.
        assertEquals(nombre, activity.texto("txtNombrePlanta"))
        assertEquals("Cenchrus clandestinus", activity.texto("txtNombreCientifico"))
        assertEquals("Panicoideae", activity.texto("txtSubFamilia"))
        assertEquals("1.5", activity.texto("txtCeniza"))
        assertEquals(R.id.rbGramineas, (activity.vista("rgTipo") as RadioGroup).checkedRadioButtonId)
        // An existing record hides the camera button but keeps the gallery; a new record in
        // creaUnRegistroConLaCamara shows the camera.
        assertEquals(View.GONE, activity.vista("btnCamara").visibility)
        for (boton in listOf("btnGuardarHerbario", "btnEliminarHerbario", "btnGaleria")) {
            assertEquals(View.VISIBLE, activity.vista(boton).visibility)
        }
    }

    @Test
    fun quienNoEsAdminSoloConsulta() {
        val nombre = unico("Maní forrajero")
        sembrarHerbario(nombre, "Leguminosas")
        val activity = abrirHerbario(CONSULTA, CONSULTA_PW)
        // The query account gets no add button, can still open a record and read it, but loses
        // save, delete and gallery.
        assertEquals(View.GONE, activity.vista("fbHerbario").visibility)
        activity.abrirTipo("Leguminosas")

        activity.tocar(nombre)

        assertEquals(nombre, activity.texto("txtNombrePlanta"))
        for (boton in listOf("btnGuardarHerbario", "btnEliminarHerbario", "btnGaleria")) {
            assertEquals(View.GONE, activity.vista(boton).visibility)
        }
    }

    @Test
    fun creaUnRegistroConLaCamara() {
        val activity = abrirHerbario()
        val nombre = unico("Bledo")
        // The add button opens an empty form, in which the camera button is visible.
        activity.tocar("fbHerbario")

        assertEquals(View.VISIBLE, activity.vista("btnCamara").visibility)
        activity.tocar("Cámara")
        // The camera must have been started for a result with ACTION_IMAGE_CAPTURE; peeking leaves
        // the intent pending for responder.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(activity).peekNextStartedActivityForResult().intent.action)
        // A camera started without an output file returns a small Bitmap under the "data" extra,
        // so the answer imitates that with a 32x32 one.
        activity.responder(Intent().putExtra("data", Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888)))
        // The type is chosen by tapping the radio button's text.
        activity.tocar("Arvences")
        activity.llenarFormulario(nombre)
        activity.tocar("Guardar")
        esperarToast("El herbario se ha guardado correctamente.")

        // Back leaves the form for the dashboard, from which the new record must be listed under
        // its type.
        activity.onBackPressedDispatcher.onBackPressed()
        activity.abrirTipo("Arvences")
        esperar { activity.seVe(nombre) }
    }

    @Test
    fun noGuardaIncompletoNiCuandoElServidorRechaza() {
        val activity = abrirHerbario()
        val nombre = unico("Sin tipo")
        activity.tocar("fbHerbario")
        activity.llenarFormulario(nombre)

        // The checks run in this order: type, then photo, then numeric fields; each error is shown
        // and then fixed before the next save.
        activity.tocar("Guardar")
        esperarToast("No tiene tipo {}")
        activity.tocar("Leguminosas")
        activity.tocar("Guardar")
        esperarToast("No tiene foto")
        activity.fotoDeGaleria()
        // A blank field is not a number, so only the numeric check fails here.
        activity.escribir("txtCeniza", "")
        activity.tocar("Guardar")
        esperarToast("Cenizas, FB, EE y ELN deben ser números")

        activity.escribir("txtCeniza", "1.5")
        // Without a network the error toast carries no server message after the generic text.
        sinRed {
            activity.tocar("Guardar")
            esperarToast("Hubo un error al guardar el herbario.")
        }
        // "vencido" matches no session on the server, so ServidorApi.sesion answers 401 "Sesión no
        // válida", which the toast appends.
        ViewModelProvider(activity)[SharedViewModel::class.java].authToken = "vencido"
        activity.tocar("Guardar")
        esperarToast("Hubo un error al guardar el herbario. Sesión no válida")
        // None of the failed saves may have left a record with this name on the server.
        assertFalse(registrosDelServidor().any { it.nombreHierba == nombre })
    }

    @Test
    fun actualizaUnRegistro() {
        val nombre = unico("Alfalfa")
        sembrarHerbario(nombre, "Leguminosas")
        val activity = abrirHerbario()
        activity.abrirTipo("Leguminosas")
        activity.tocar(nombre)

        activity.escribir("txtNombrePlanta", "$nombre editada")
        // A new gallery photo is picked before saving, as in
        // avisaCuandoElRegistroYaNoEstaEnElServidor.
        activity.fotoDeGaleria()
        activity.tocar("Guardar")
        esperarToast("El herbario se ha guardado correctamente.")

        activity.volverALosTipos()
        activity.abrirTipo("Leguminosas")
        esperar { activity.seVe("$nombre editada") }
        // nombre is a prefix of the new name, so this check holds only if seVe compares a view's
        // whole text; the record was replaced, not copied.
        assertFalse(activity.seVe(nombre))
    }

    @Test
    fun eliminaUnRegistro() {
        val nombre = unico("Cadillo")
        // A second record keeps the list non-empty after the delete, giving the wait below
        // something to find.
        val queda = unico("Verdolaga")
        sembrarHerbario(nombre, "Arvences")
        sembrarHerbario(queda, "Arvences")
        val activity = abrirHerbario()
        activity.abrirTipo("Arvences")
        activity.tocar(nombre)

        activity.tocar("Eliminar")
        esperarToast("El herbario se ha eliminado correctamente.")

        activity.volverALosTipos()
        activity.abrirTipo("Arvences")
        // Waiting for the kept record first means the list has loaded before the deleted name is
        // checked as absent.
        esperar { activity.seVe(queda) }
        assertFalse(activity.seVe(nombre))
    }

    @Test
    fun avisaCuandoElRegistroYaNoEstaEnElServidor() {
        val nombre = unico("Borrado por otro")
        sembrarHerbario(nombre, "Gramineas")
        val activity = abrirHerbario()
        activity.abrirTipo("Gramineas")
        activity.tocar(nombre)
        val id = registrosDelServidor().first { it.nombreHierba == nombre }.id
        // The record is removed behind the open form, and the toasts that follow expect it gone.
        runBlocking { HerbarioUseCase("Bearer ${token()}").invoke(id) }

        activity.fotoDeGaleria()
        activity.tocar("Guardar")
        // ServidorApi answers an unknown record id with code 200 and "Herbario no encontrado",
        // which the app appends to its own error text.
        esperarToast("Hubo un error al guardar el herbario. Herbario no encontrado")
        activity.tocar("Eliminar")
        esperarToast("Hubo un error al eliminar el herbario. Herbario no encontrado")
        // With no network both actions fall back to the generic messages, without the server's
        // text.
        sinRed {
            activity.tocar("Guardar")
            esperarToast("Hubo un error al guardar el herbario.")
            activity.tocar("Eliminar")
            esperarToast("Hubo un error al eliminar el herbario.")
        }
    }
}
