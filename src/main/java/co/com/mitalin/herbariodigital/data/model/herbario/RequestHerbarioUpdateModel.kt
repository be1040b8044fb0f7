/*
 * Holds one herbarium record as an immutable value keyed by id, with generated equals, hashCode,
 * copy and componentN functions over all twenty-five properties.
 */
package co.com.mitalin.herbariodigital.data.model.herbario

/**
 * Every property is non-null and has no default, so all must be supplied; cenizas, ee, eln and fb
 * are Double, while proteinaBruta stays a String.
 */
data class RequestHerbarioUpdateModel(val id:Int, val altitud:String, val carateristicas:String, val cenizas:Double, val crecimiento:String, val digestionalidad:String,
                                      val ee:Double, val eln:Double, val estado:Int, val familia:String, val fb:Double, val floracion:String, val noTolera:String,
                                      val nombreCientifico:String, val nombreHierba:String, val nombreVulgares:String, val pfv:String, val proteinaBruta:String, val repreduccion:String,
                                      val subFamilia:String, val temperatura:String, val tipo:String, val tolera:String, val toxicidad:String, val uso:String)
