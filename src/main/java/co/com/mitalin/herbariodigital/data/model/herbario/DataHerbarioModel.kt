/*
 * Holds one herbarium record as an immutable data class, so equality, hashing, copy and toString
 * come from its properties; it nests a UsurioCreateModel for the creating user.
 */
package co.com.mitalin.herbariodigital.data.model.herbario

/**
 * Every property is non-nullable and has no default, so callers must supply all values; usuUpdate
 * is typed Any and accepts any non-null object.
 */
data class DataHerbarioModel (

	val altitud : String,
	val carateristicas : String,
	val cenizas : Double,
	val codigo : String,
	val crecimiento : String,
	val digestionalidad : String,
	val ee : Double,
	val eln : Double,
	val estado : Int,
	val familia : String,
	val fb : Double,
	val fechacreate : String,
	val fechaupdate : String,
	val floracion : String,
	val foto : String,
	val id : Int,
	val noTolera : String,
	val nombreCientifico : String,
	val nombreHierba : String,
	val nombreVulgares : String,
	val pfv : String,
	val proteinaBruta : String,
	val repreduccion : String,
	val subFamilia : String,
	val temperatura : String,
	val tipo : String,
	val tolera : String,
	val toxicidad : String,
	val uso : String,
	val usuCreate : UsurioCreateModel,
	val usuUpdate : Any
)
