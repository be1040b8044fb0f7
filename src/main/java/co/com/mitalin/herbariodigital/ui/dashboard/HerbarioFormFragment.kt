/*
 * Shows a form for one herbarium record, lets the user attach a photo from the camera or the
 * gallery, and sends a create, update or delete request through HerbarioFormViewModel using the
 * auth token held in SharedViewModel. On start, loadDatoHerbario copies the record held in
 * SharedHerbarioViewModel into the fields and sets idHerbario; a positive id later makes preSave
 * update that record, while zero makes it create one. The camera and gallery result callbacks both
 * store the chosen image in bodyMultipart, and preSave refuses to send without it. The radio
 * listener or the loaded record fills txtTipo, which is the other required value. Buttons are
 * hidden by role and by whether a record was loaded, so the screen's abilities depend on the
 * shared view models being filled before it opens.
 */
package co.com.mitalin.herbariodigital.ui.dashboard

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import androidx.core.graphics.drawable.toBitmap
import androidx.core.view.drawToBitmap
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import co.com.mitalin.herbariodigital.data.model.herbario.DataHerbarioModel
import co.com.mitalin.herbariodigital.data.model.herbario.RequestHerbarioModel
import co.com.mitalin.herbariodigital.data.model.herbario.RequestHerbarioUpdateModel
import co.com.mitalin.herbariodigital.databinding.FragmentHerbarioFormBinding
import co.com.mitalin.herbariodigital.ui.home.SharedUsuarioViewModel
import co.com.mitalin.myapplication.ui.login.SharedViewModel

import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.label.ImageLabeling
import com.google.mlkit.vision.label.defaults.ImageLabelerOptions
import com.squareup.picasso.Picasso

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

class HerbarioFormFragment : Fragment() {

    companion object {
        fun newInstance(): HerbarioFormFragment {
            return HerbarioFormFragment()
        }
    }

    /**
     * Label text of the checked type radio button; an empty string means no type is chosen yet,
     * and preSave stops with a toast in that case.
     */
    private var txtTipo: String = ""
    /**
     * Stays 0 unless loadDatoHerbario copies the id of a shared record; a value above 0 makes
     * preSave send an update and leaves the delete button visible.
     */
    private var idHerbario: Int = 0
    /**
     * Application context set in onCreateView, used for toasts and for the cache directory; while
     * it is null a gallery pick shows the image but builds no upload part.
     */
    private var appContext: Context?=null

    private var sharedUsuarioViewModel: SharedUsuarioViewModel? = null
    private var _binding: FragmentHerbarioFormBinding? = null
    private lateinit var herbarioViewModel: HerbarioFormViewModel
    private lateinit var sharedViewModel: SharedViewModel
    private lateinit var sharedHerbarioViewModel: SharedHerbarioViewModel
    /**
     * Set only by the camera and gallery callbacks, with a later pick replacing an earlier one;
     * preSave checks isInitialized before reading it.
     */
    private lateinit var bodyMultipart: MultipartBody.Part
    private val viewModel: HerbarioFormViewModel by viewModels<HerbarioFormViewModel>()

    private lateinit var imageView: ImageView

    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!

    /**
     * Registered as a field initializer so the launcher exists before the fragment is created, as
     * the Activity Result API requires. A picked image is previewed, copied to a cache file, then
     * wrapped as the upload part; a null uri means the user closed the picker without choosing.
     */
    val pickMedia =  registerForActivityResult(PickVisualMedia())
    {
        uri:Uri? ->
        if(uri is Uri) {
            imageView.setImageURI(uri)
            // Directly convert Uri to File
            val file = appContext?.let { convertUriToFile(it, uri) }

            // When the copy fails, bodyMultipart keeps whatever it held before.
            if (file != null) {
                bodyMultipart = createMultipartBodyPart(file)
            }
        }else{
            Log.i("edm","imagen no selecionada")
        }

    }

    /**
     * Handles the camera result: the image comes back as a Bitmap in the "data" extra, is
     * compressed in memory to JPEG at quality 100 and wrapped under the same part name and file
     * name that createMultipartBodyPart uses, so the server gets one field name from either
     * source.
     */
    private val startForResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        Log.e("lens","imagen +++")
        if(result.resultCode== Activity.RESULT_OK){
            Log.e("lens","imagen ***")
            val intent = result.data
            val image = intent?.extras?.get("data") as Bitmap
            imageView.setImageBitmap(image)
            val stream = ByteArrayOutputStream()
            image.compress(Bitmap.CompressFormat.JPEG,100,stream)

            val byteArray = stream.toByteArray()
            val mediaType = "multipart/form-data".toMediaTypeOrNull()
            val requestBody = RequestBody.create(mediaType, byteArray)
            val filename = "herbario.jpg"
            bodyMultipart = MultipartBody.Part.createFormData("herbario", filename, requestBody)
        }else{
            Log.e("lens","imagen ---")
            // Any result other than RESULT_OK, such as a cancelled capture, falls through to the
            // gallery picker instead.
            pickMedia.launch(PickVisualMediaRequest(PickVisualMedia.ImageOnly))
        }
    }

    override fun onCreateView( inflater: LayoutInflater, container: ViewGroup?,  savedInstanceState: Bundle? ): View {
        herbarioViewModel = ViewModelProvider(this).get(HerbarioFormViewModel::class.java)
        sharedViewModel = ViewModelProvider(this).get(SharedViewModel::class.java)
        sharedHerbarioViewModel = ViewModelProvider(this).get(SharedHerbarioViewModel::class.java)
        // These lookups on the activity's provider replace the fragment-scoped instances obtained
        // just above, so the form reads the login and record data that the activity's other
        // fragments put in the same instances.
        sharedViewModel = activity?.let {
            ViewModelProvider(it).get(SharedViewModel::class.java)
        } ?: throw Exception("Invalid Activity")
        sharedHerbarioViewModel =  activity?.let {

            ViewModelProvider(it).get(SharedHerbarioViewModel::class.java)
        } ?: throw Exception("Invalid Activity")

        // The application context is kept instead of the activity so toasts and file copies do not
        // hold a reference to the activity.
        appContext = context?.applicationContext
        // Each message the view model posts, such as the outcome of a save or delete, is shown as
        // a short toast.
        herbarioViewModel.mensaje.observe(viewLifecycleOwner, Observer<String> {
            Toast.makeText(appContext, it, Toast.LENGTH_SHORT).show()
        })

        _binding = FragmentHerbarioFormBinding.inflate(inflater, container, false)
        val root: View = binding.root
        imageView = binding.imgfotos

        val btnCamara = binding.btnCamara
        // Must run after the binding is inflated and before the idHerbario check below, because it
        // is what sets idHerbario from the shared record.
        loadDatoHerbario()
        btnCamara.setOnClickListener() {
            // The capture action answers with the photo in the "data" extra that startForResult reads.
            val intent = Intent("android.media.action.IMAGE_CAPTURE")
            startForResult.launch(intent)
        }
        val btnGaleria: Button = binding.btnGaleria
        btnGaleria.setOnClickListener() {
            pickMedia.launch(PickVisualMediaRequest(PickVisualMedia.ImageOnly))
        }
        val btnGuardarHerbario: Button = binding.btnGuardarHerbario
        btnGuardarHerbario.setOnClickListener() {
            preSave()
        }
        val btnEliminarHerbario: Button = binding.btnEliminarHerbario
        btnEliminarHerbario.setOnClickListener(){
            Toast.makeText(appContext,"Eliminando Herbario", Toast.LENGTH_SHORT).show()
            eliminar()
        }

        // Zero means the form is for a new record, so there is nothing to delete.
        if(idHerbario==0){
            Toast.makeText(appContext,"id Herbario en cero", Toast.LENGTH_SHORT).show()
            btnEliminarHerbario.visibility=View.GONE
        }

        val loggedInUser = sharedViewModel.loggedInUser
        // Only the first role is checked. When no user or role is known, rol is null and the save,
        // delete and gallery buttons stay visible.
        val rol = loggedInUser?.rol?.get(0)
        if(rol!=null && rol!="ROLE_ADMIN"){
            btnGuardarHerbario.visibility=View.GONE
            btnEliminarHerbario.visibility=View.GONE
            btnGaleria.visibility=View.GONE
        }

        val btnLens: Button = binding.btnLens
        // The labeling button starts hidden although its listener is still attached.
        btnLens.visibility=View.GONE
        btnLens.setOnClickListener { it ->
            Toast.makeText(appContext,"buscando información...",Toast.LENGTH_SHORT).show()
            buscarDataLens()
        }

        val rgTipo : RadioGroup = binding.rgTipo
        rgTipo.setOnCheckedChangeListener( { group, checkedId ->
            val radioButton = binding.root.findViewById<RadioButton>(checkedId)
            txtTipo = radioButton.text.toString()
        })
      return root
    }

    /**
     * Renders whatever the ImageView currently shows into a bitmap with rotation 0 and runs ML
     * Kit's default on-device image labeler on it asynchronously. The labels, or the error, are
     * only logged, so the form fields are not changed.
     */
    private fun buscarDataLens() {
        val inputImage = InputImage.fromBitmap(binding.imgfotos.drawToBitmap(), 0)

        val labeler = ImageLabeling.getClient(ImageLabelerOptions.DEFAULT_OPTIONS)
        labeler.process(inputImage)
            .addOnSuccessListener { labels ->
                Log.i("lens","imagen  selecionada $labels")
            }
            .addOnFailureListener { e -> Log.e("lens","imagen no selecionada $e")
            }
    }

    /**
     * Fills the form from the shared record when one exists. The camera button is made visible
     * first and hidden again at the end only when a record was loaded, so it appears for new
     * records. The numeric fields are turned into text with toString, so a value of 12.5 shows as
     * "12.5". A stored photo reference is loaded into the image view by Picasso only when it is
     * non-empty.
     */
    private fun loadDatoHerbario() {
        val herbario:DataHerbarioModel? = sharedHerbarioViewModel.herbarioData
        binding.btnCamara.visibility = View.VISIBLE
        if(herbario is DataHerbarioModel) {
            val nombrePlanta = Editable.Factory.getInstance().newEditable(herbario.nombreHierba);
            val nombreCientifico = Editable.Factory.getInstance().newEditable(herbario.nombreCientifico);
            val nombreVulgar = Editable.Factory.getInstance().newEditable(herbario.nombreVulgares);
            val pfv = Editable.Factory.getInstance().newEditable(herbario.pfv);
            val uso = Editable.Factory.getInstance().newEditable(herbario.uso);
            val altitud = Editable.Factory.getInstance().newEditable(herbario.altitud);
            val caracteristicas = Editable.Factory.getInstance().newEditable(herbario.carateristicas);
            idHerbario = herbario.id;
            val familia= Editable.Factory.getInstance().newEditable(herbario.familia);
            val crecimiento= Editable.Factory.getInstance().newEditable(herbario.crecimiento);
            val floracion= Editable.Factory.getInstance().newEditable(herbario.floracion);
            val reproduccion= Editable.Factory.getInstance().newEditable(herbario.repreduccion);
            val digestionalidad= Editable.Factory.getInstance().newEditable(herbario.digestionalidad);
            val proteina= Editable.Factory.getInstance().newEditable(herbario.proteinaBruta);
            val noTolera=Editable.Factory.getInstance().newEditable( herbario.noTolera);
            val tolera=Editable.Factory.getInstance().newEditable( herbario.tolera);
            val temperatura=Editable.Factory.getInstance().newEditable( herbario.temperatura);
            val toxicidad=Editable.Factory.getInstance().newEditable( herbario.toxicidad);
            val ceniza=Editable.Factory.getInstance().newEditable( herbario.cenizas.toString());
            val fb=Editable.Factory.getInstance().newEditable( herbario.fb.toString());
            val ee=Editable.Factory.getInstance().newEditable( herbario.ee.toString());
            val eln=Editable.Factory.getInstance().newEditable( herbario.eln.toString());
            val tipo=Editable.Factory.getInstance().newEditable( herbario.tipo);

            val foto = herbario.foto
            if(foto!=null && foto.isNotEmpty()){
                Picasso.get().load(herbario.foto).into(binding.imgfotos);
            }

            val rgTipo: RadioGroup = binding.rgTipo;
            // The first radio button whose label equals the record's type exactly is checked and
            // copied into txtTipo; when none matches, txtTipo stays empty and preSave rejects the
            // form until the user picks a type.
            for (i in 0 until rgTipo.getChildCount()) {
                val rdbtn =  rgTipo.getChildAt(i) as RadioButton;
                if (rdbtn.getText().toString() == tipo.toString()) {
                    rdbtn.setChecked(true);
                    txtTipo = tipo.toString()
                    break;
                }
            }

            binding.txtEln.setText(eln)
            binding.txtNombrePlanta.setText(nombrePlanta)
            binding.txtNombreCientifico.setText(nombreCientifico)
            binding.txtNombreVulgar.setText(nombreVulgar)
            binding.txtPfv.setText(pfv)
            binding.txtUso.setText(uso)
            binding.txtAltitud.setText(altitud)
            binding.txtCaracteristicas.setText(caracteristicas)
            binding.txtFamilia.setText(familia)
            binding.txtSubFamilia.setText(herbario.subFamilia)
            binding.txtCrecimiento.setText(crecimiento)
            binding.txtFloracion.setText(floracion)
            binding.txtReproduccion.setText(reproduccion)
            binding.txtDigestionalidad.setText(digestionalidad)
            binding.txtProteina.setText(proteina)
            binding.txtNoTolera.setText(noTolera)
            binding.txtTolera.setText(tolera)
            binding.txtTemperatura.setText(temperatura)
            binding.txtToxicidad.setText(toxicidad)
            binding.txtCeniza.setText(ceniza)
            binding.txtFb.setText(fb)
            binding.txtEe.setText(ee)
            // A loaded record can still get a new photo from the gallery, but the camera button is
            // removed.
            binding.btnCamara.visibility = View.GONE
        }
    }

    /**
     * Keeps only the text after the first comma, so a prefix such as a data URI header is dropped;
     * when there is no comma, substringAfter returns the whole string. The Base64 text is then
     * decoded into a Bitmap for the image view, and any failure is shown as a toast instead of
     * being thrown.
     */
    private fun getImageBasetoBitmap(foto: String) {
        try {
            val image = foto.substringAfter(",")
            val decodeString = Base64.decode(image, Base64.DEFAULT)
            val decodeBitmap: Bitmap =
                BitmapFactory.decodeByteArray(decodeString, 0, decodeString.size)
            binding.imgfotos.setImageBitmap(decodeBitmap)
        }catch (e :Exception){
            Toast.makeText(context?.applicationContext,e.message, Toast.LENGTH_SHORT).show()
        }
    }


    /**
     * Copies the content behind the uri into a new cache file named with the current time in
     * milliseconds, so each pick gets its own file. When the resolver gives no stream, the file is
     * still created, left empty and returned; any exception during the copy returns null.
     */
    fun convertUriToFile(context: Context, uri: Uri): File? {
        // Create a temporary file
        val file = File(context.cacheDir, "image_${System.currentTimeMillis()}.jpg")

        try {
            // Open an InputStream from the URI
            val inputStream = context.contentResolver.openInputStream(uri)

            // Write the InputStream to the file
            val outputStream = FileOutputStream(file)
            inputStream?.copyTo(outputStream)
            inputStream?.close()
            outputStream.close()

            return file
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Wraps the file, which is read when the request is written, as a form part named "herbario"
     * with the fixed file name herbario.jpg, whatever the cache file is actually called.
     */
    fun createMultipartBodyPart(file: File): MultipartBody.Part {
        // Create a RequestBody from the File
        val requestFile = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)

        // Create a MultipartBody.Part using the RequestBody
        return MultipartBody.Part.createFormData("herbario", "herbario.jpg", requestFile)
    }

    /**
     * Reads every field as text, then checks in this order: a type is chosen, a photo part exists,
     * and the four numeric fields parse. The first failing check shows a toast and returns, so
     * nothing is sent. A positive idHerbario builds an update request with the id in front;
     * otherwise it builds a create request with the same values in the same order.
     */
    private fun preSave() {
        var ee = binding.txtEe.text.toString()
        var eln = binding.txtEln.text.toString()
        var nombrePlanta = binding.txtNombrePlanta.text.toString()
        var nombreCientifico = binding.txtNombreCientifico.text.toString()
        var nombreVulgar = binding.txtNombreVulgar.text.toString()
        var pfv = binding.txtPfv.text.toString()
        var uso = binding.txtUso.text.toString()
        var altitud = binding.txtAltitud.text.toString()
        var caracteristicas = binding.txtCaracteristicas.text.toString()
        var familia = binding.txtFamilia.text.toString()
        var crecimiento = binding.txtCrecimiento.text.toString()
        var floracion = binding.txtFloracion.text.toString()
        var reproduccion = binding.txtReproduccion.text.toString()
        var digestionalidad = binding.txtDigestionalidad.text.toString()
        var proteina = binding.txtProteina.text.toString()
        var noTolera  = binding.txtNoTolera.text.toString()
        var tolera = binding.txtTolera.text.toString()
        var temperatura = binding.txtTemperatura.text.toString()
        var toxicidad  = binding.txtToxicidad.text.toString()
        var ceniza = binding.txtCeniza.text.toString()
        var fb = binding.txtFb.text.toString()
        val subFamilia = binding.txtSubFamilia.text.toString()

      if(txtTipo.equals("")){
        Toast.makeText(context?.applicationContext,"No tiene tipo {${txtTipo}}",Toast.LENGTH_SHORT).show()
          return}
      // Nor is anything sent without a photo from the gallery or the camera, or with a number
      // field that does not hold a number.
      if(!::bodyMultipart.isInitialized){
        Toast.makeText(context?.applicationContext,"No tiene foto",Toast.LENGTH_SHORT).show()
          return}
      if(listOf(ceniza, ee, eln, fb).any { it.toDoubleOrNull() == null }){
        Toast.makeText(context?.applicationContext,"Cenizas, FB, EE y ELN deben ser números",Toast.LENGTH_SHORT).show()
          return}

        if(idHerbario>0) {

            val request= RequestHerbarioUpdateModel(idHerbario,
                altitud,
                caracteristicas,
                ceniza.toDouble(),
                crecimiento,
                digestionalidad,
                ee.toDouble(),
                eln.toDouble(),
                1,
                familia,
                fb.toDouble(),
                floracion,
                noTolera,
                nombreCientifico,
                nombrePlanta,
                nombreVulgar,
                pfv,
                proteina,
                reproduccion,
                subFamilia,
                temperatura,
                txtTipo,
                tolera,
                toxicidad,
                uso)

            // Without a token no request is made and no message is shown.
            val authToken = sharedViewModel.authToken
            if (authToken != null) {
                herbarioViewModel.updateHerbario(authToken,request,bodyMultipart)
            }
        }else{
            val request= RequestHerbarioModel(altitud,
                caracteristicas,
                ceniza.toDouble(),
                crecimiento,
                digestionalidad,
                ee.toDouble(),
                eln.toDouble(),
                1,
                familia,
                fb.toDouble(),
                floracion,
                noTolera,
                nombreCientifico,
                nombrePlanta,
                nombreVulgar,
                pfv,
                proteina,
                reproduccion,
                subFamilia,
                temperatura,
                txtTipo,
                tolera,
                toxicidad,
                uso)

            val authToken = sharedViewModel.authToken
            if (authToken != null) {
                herbarioViewModel.guardarHerbario(authToken,request,bodyMultipart)
            }
        }



    }
    /**
     * Sends the delete straight away, with no confirmation, for the current idHerbario; the button
     * that calls this is hidden when that id is 0.
     */
    private fun eliminar() {
        val authToken = sharedViewModel.authToken
        if (authToken != null) {
            herbarioViewModel.eliminarHerbario(authToken,idHerbario)
        }
    }

    /**
     * Turns the image view's current drawable into a bitmap, compresses it to JPEG at quality 100
     * and returns it as Base64 text; Android's DEFAULT flag wraps the output with line breaks.
     */
    private fun getImageBitmaptoBase64(imgfotos: ImageView): String {
        val drawable = imgfotos.getDrawable()
        val bitmap = drawable.toBitmap()
        val byteArrayOutputStream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream)
        val byteArray = byteArrayOutputStream.toByteArray()
        return Base64.encodeToString(byteArray,Base64.DEFAULT )
    }

}
