package co.com.mitalin.herbariodigital

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import co.com.mitalin.herbariodigital.Anfitrion.escribir
import co.com.mitalin.herbariodigital.Anfitrion.responder
import co.com.mitalin.herbariodigital.Anfitrion.textos
import co.com.mitalin.herbariodigital.Anfitrion.tocar
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app as the README says: the stub server, MainActivity as Android would create it, then
 * the steps of -Dpasos as a person would do them, and the last screen drawn to a PNG. Not a test:
 * the test command leaves it out, `-Dtest=Inicio` runs it.
 *
 * Steps, separated by ';': `escribir id=texto`, `tocar texto`, `galeria archivo` (the picker's
 * answer), `camara` (the camera's answer: a photo), `volver` (the back key).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Inicio {

    @Test
    fun iniciar() {
        val activity = Anfitrion.iniciar()
        println("Servidor de prueba: ${System.getProperty("herbario.api.url")}")
        for (paso in System.getProperty("pasos", "").split(';').map { it.trim() }.filter { it.isNotEmpty() }) {
            val accion = paso.substringBefore(' ')
            val argumento = paso.substringAfter(' ', "")
            println("> $paso")
            when (accion) {
                "escribir" -> activity.escribir(argumento.substringBefore('='), argumento.substringAfter('='))
                "tocar" -> activity.tocar(argumento)
                "galeria" -> activity.responder(Intent().setData(Uri.fromFile(File(argumento).absoluteFile)))
                "camara" -> {
                    val foto = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GREEN) }
                    activity.responder(Intent().putExtra("data", foto))
                }
                "volver" -> activity.onBackPressedDispatcher.onBackPressed()
                else -> throw IllegalArgumentException("Paso desconocido: $paso")
            }
            // The app's calls run in other threads: give them a second.
            var pasado = 0
            Anfitrion.esperar { ++pasado == 50 }
        }
        val raiz = activity.window.decorView
        val imagen = Bitmap.createBitmap(raiz.width, raiz.height, Bitmap.Config.ARGB_8888)
        raiz.draw(Canvas(imagen))
        val archivo = File("target/pantalla.png").absoluteFile
        archivo.outputStream().use { imagen.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("En pantalla: " + activity.textos().map { it.text }.filter { it.isNotEmpty() }.joinToString(" | "))
        println("Último aviso: ${Anfitrion.ultimoToast()}")
        println("Pantalla: $archivo")
    }
}
