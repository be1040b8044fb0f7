// Stand-in for ML Kit's ImageLabelerOptions (see ImageLabeling.kt beside it): the default options.
package com.google.mlkit.vision.label.defaults

class ImageLabelerOptions private constructor() {
    companion object {
        val DEFAULT_OPTIONS = ImageLabelerOptions()
    }
}
