// Stand-in for the app's REST server, which cannot be had here: a small working server of every
// call that ServiceApp and ServiceApiClient make, under /api/, with the shapes of the app's
// data/model classes. Users start from stubs/servidor/usuarios.json; users, sessions, records and
// their photos live in memory. It listens on 127.0.0.1 only. Started by the tests and by Inicio.
package servidor

import co.com.mitalin.herbariodigital.data.model.usuario.RequestRegistrarUsuarioModel
import co.com.mitalin.myapplication.data.model.login.LoginModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartReader
import okhttp3.ResponseBody.Companion.toResponseBody
import java.io.File
import java.net.InetSocketAddress
import java.time.LocalDateTime
import java.util.UUID

class ServidorApi(archivoUsuarios: File = File("stubs/servidor/usuarios.json")) {

    data class Usuario(val id: Int, val nombre: String, val email: String, val password: String,
                       var estado: Int, val rol: List<String>)

    private class Rechazo(val codigo: Int, mensaje: String) : Exception(mensaje)

    private val gson = Gson()
    private val usuarios: MutableList<Usuario> =
        gson.fromJson(archivoUsuarios.readText(), object : TypeToken<MutableList<Usuario>>() {}.type)
    private val sesiones = mutableMapOf<String, Usuario>()
    private val herbarios = mutableListOf<MutableMap<String, Any?>>()
    private val fotos = mutableMapOf<Int, ByteArray>()
    private var siguienteHerbario = 1
    private var siguienteFoto = 1
    private lateinit var servidor: HttpServer

    /** Base URL of the API, ending in a slash, as RetrofitHelper wants it. */
    lateinit var urlApi: String
        private set

    fun iniciar(puerto: Int = 0): ServidorApi {
        servidor = HttpServer.create(InetSocketAddress("127.0.0.1", puerto), 0)
        servidor.createContext("/api/") { atender(it) }
        servidor.start()
        urlApi = "http://127.0.0.1:${servidor.address.port}/api/"
        return this
    }

    fun detener() = servidor.stop(0)

    private fun atender(exchange: HttpExchange) {
        val ruta = exchange.requestURI.path.removePrefix("/api/")
        val metodo = exchange.requestMethod
        try {
            if (metodo == "GET" && ruta.startsWith("fotos/")) {
                val foto = fotos[ruta.removePrefix("fotos/").toIntOrNull()] ?: throw Rechazo(404, "Foto no encontrada")
                exchange.responseHeaders.add("Content-Type", "image/jpeg")
                exchange.sendResponseHeaders(200, foto.size.toLong())
                exchange.responseBody.use { it.write(foto) }
                return
            }
            val respuesta = when {
                metodo == "POST" && ruta == "login" -> login(exchange)
                else -> {
                    val usuario = sesion(exchange)
                    when {
                        metodo == "GET" && ruta == "panel/index" -> responder(usuarios.map { publico(it) }, "")
                        metodo == "POST" && ruta == "registrar" -> registrar(exchange)
                        metodo == "POST" && ruta == "panel/inactivar" -> inactivar(exchange)
                        metodo == "GET" && ruta == "hervarios/index" -> responder(herbarios, "")
                        metodo == "POST" && ruta == "hervarios/create" -> guardarHerbario(exchange, usuario, null)
                        metodo == "POST" && ruta.startsWith("hervarios/update/") ->
                            guardarHerbario(exchange, usuario, herbario(ruta.removePrefix("hervarios/update/")))
                        metodo == "DELETE" && ruta.startsWith("hervarios/delete/") -> {
                            val herbario = herbario(ruta.removePrefix("hervarios/delete/"))
                            herbarios.remove(herbario)
                            fotos.remove(numeroDeFoto(herbario))
                            responder(listOf(herbario), "Herbario eliminado")
                        }
                        else -> throw Rechazo(404, "Ruta no encontrada: $metodo $ruta")
                    }
                }
            }
            enviar(exchange, 200, respuesta)
        } catch (e: Rechazo) {
            enviar(exchange, e.codigo, mapOf("data" to null, "error" to true, "message" to e.message))
        } catch (e: Exception) {
            enviar(exchange, 400, mapOf("data" to null, "error" to true, "message" to e.toString()))
        }
    }

    private fun login(exchange: HttpExchange): Map<String, Any?> {
        val login = gson.fromJson(exchange.requestBody.reader().readText(), LoginModel::class.java)
        val usuario = usuarios.find { it.email == login.email && it.password == login.password }
            ?: throw Rechazo(401, "Correo o contraseña incorrectos")
        val token = UUID.randomUUID().toString()
        sesiones[token] = usuario
        val user = mapOf("email" to usuario.email, "id" to usuario.id, "nombre" to usuario.nombre, "rol" to usuario.rol)
        return mapOf("data" to mapOf("token" to token, "user" to user), "error" to false, "message" to "Bienvenido")
    }

    private fun sesion(exchange: HttpExchange): Usuario {
        val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
        return sesiones[token] ?: throw Rechazo(401, "Sesión no válida")
    }

    private fun registrar(exchange: HttpExchange): Map<String, Any?> {
        val pedido = gson.fromJson(exchange.requestBody.reader().readText(), RequestRegistrarUsuarioModel::class.java)
        if (pedido.password != pedido.confirmar_password) {
            return responder(emptyList<Any>(), "Las contraseñas no coinciden", true)
        }
        if (usuarios.any { it.email == pedido.email }) {
            return responder(emptyList<Any>(), "El correo ya está registrado", true)
        }
        val usuario = Usuario((usuarios.maxOfOrNull { it.id } ?: 0) + 1, pedido.nombre, pedido.email,
            pedido.password, 1, listOf("ROLE_USER"))
        usuarios.add(usuario)
        return responder(listOf(publico(usuario)), "Usuario registrado")
    }

    private fun inactivar(exchange: HttpExchange): Map<String, Any?> {
        val id = partes(exchange)["id"]?.toString(Charsets.UTF_8)?.toIntOrNull()
        val usuario = usuarios.find { it.id == id } ?: return responder(emptyList<Any>(), "Usuario no encontrado", true)
        usuario.estado = 0
        return responder(listOf(publico(usuario)), "Usuario inactivado")
    }

    private fun herbario(id: String): MutableMap<String, Any?> =
        herbarios.find { it["id"] == id.toIntOrNull() } ?: throw Rechazo(200, "Herbario no encontrado")

    /** Stores the multipart form of create (existente null) or update: its fields and its photo. */
    private fun guardarHerbario(exchange: HttpExchange, usuario: Usuario,
                                existente: MutableMap<String, Any?>?): Map<String, Any?> {
        val partes = partes(exchange)
        val foto = partes.remove("fotoHierbas")
        val ahora = LocalDateTime.now().toString()
        val herbario = existente ?: mutableMapOf<String, Any?>(
            "id" to siguienteHerbario, "codigo" to "HB-${siguienteHerbario++}", "estado" to 1,
            "fechacreate" to ahora, "usuCreate" to creador(usuario), "usuUpdate" to null)
        for ((campo, valor) in partes) {
            val texto = valor.toString(Charsets.UTF_8)
            herbario[campo] = if (campo in CAMPOS_NUMERICOS) texto.toDouble() else texto
        }
        herbario["fechaupdate"] = ahora
        if (foto != null) {
            // Each photo gets a URL of its own, as a new upload is a new file.
            fotos.remove(numeroDeFoto(herbario))
            fotos[siguienteFoto] = foto
            herbario["foto"] = "${urlApi}fotos/${siguienteFoto++}"
        }
        if (existente == null) {
            herbarios.add(herbario)
            return responder(listOf(herbario), "Herbario creado")
        }
        herbario["usuUpdate"] = creador(usuario)
        return responder(listOf(herbario), "Herbario actualizado")
    }

    private fun numeroDeFoto(herbario: Map<String, Any?>) =
        (herbario["foto"] as String?)?.substringAfterLast('/')?.toInt()

    private fun partes(exchange: HttpExchange): MutableMap<String, ByteArray> {
        val tipo = exchange.requestHeaders.getFirst("Content-Type") ?: throw Rechazo(400, "Se espera un formulario")
        val cuerpo = exchange.requestBody.readBytes().toResponseBody(tipo.toMediaType())
        val partes = mutableMapOf<String, ByteArray>()
        MultipartReader(cuerpo).use { lector ->
            while (true) {
                val parte = lector.nextPart() ?: break
                val nombre = Regex("name=\"([^\"]*)\"").find(parte.headers["Content-Disposition"] ?: "")?.groupValues?.get(1)
                if (nombre != null) partes[nombre] = parte.body.readByteArray()
            }
        }
        return partes
    }

    private fun publico(usuario: Usuario) = mapOf("email" to usuario.email, "estado" to usuario.estado,
        "id" to usuario.id, "nombre" to usuario.nombre, "rol" to usuario.rol)

    private fun creador(usuario: Usuario) = mapOf("email" to usuario.email, "estado" to usuario.estado,
        "id" to usuario.id, "nombre" to usuario.nombre, "roles" to usuario.rol, "login" to true)

    private fun responder(data: List<Any?>, mensaje: String, error: Boolean = false) =
        mapOf("data" to data, "error" to error, "message" to mensaje)

    private fun enviar(exchange: HttpExchange, codigo: Int, cuerpo: Any) {
        val bytes = gson.toJson(cuerpo).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(codigo, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    companion object {
        private val CAMPOS_NUMERICOS = setOf("cenizas", "fb", "ee", "eln")
    }
}
