package stubserver

import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO

/**
 * The pictures the server names are plain placeholders: one solid colour each, taken from the
 * name, so different pictures look different.
 */
object Placeholder {
    fun png(name: String): ByteArray {
        val image = BufferedImage(240, 160, BufferedImage.TYPE_INT_RGB)
        val graphics = image.createGraphics()
        graphics.color = Color.getHSBColor((name.hashCode() and 0xffff) / 65535f, 0.45f, 0.85f)
        graphics.fillRect(0, 0, image.width, image.height)
        graphics.dispose()
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }
}
