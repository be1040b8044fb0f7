// Stand-in for ML Kit's image labelling (com.google.mlkit:image-labeling), which no registry serves:
// only what HerbarioFormFragment calls. It holds no model, so every process() call fails.
package com.google.mlkit.vision.label

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.label.defaults.ImageLabelerOptions

object ImageLabeling {
    fun getClient(options: ImageLabelerOptions): ImageLabeler = ImageLabeler()
}

class ImageLabeler {
    fun process(image: InputImage): Task<List<String>> =
        Tasks.forException(UnsupportedOperationException("Sin modelo de etiquetado de imágenes"))
}
