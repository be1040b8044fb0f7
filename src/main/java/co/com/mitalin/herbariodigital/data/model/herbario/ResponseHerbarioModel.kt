/*
 * Wraps a mutable list of DataHerbarioModel entries with an error flag and message.
 */
package co.com.mitalin.herbariodigital.data.model.herbario

data class ResponseHerbarioModel(val data:MutableList<DataHerbarioModel>,
                                 val error:Boolean,
                                 val message:String)
