/*
 * The phone, played by Robolectric: the start command's host. It starts the stand-in API server,
 * launches the app from its launcher intent like a phone's home screen would, and follows the
 * screens the app opens until its home screen shows. Each screen's visible texts are printed and
 * its picture is saved in target/screens/.
 */
package host

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.ralrizo.testsupport.AppTestRunner
import com.ralrizo.testsupport.Phone
import com.ralrizo.testsupport.nextIntent
import com.ralrizo.testsupport.open
import com.ralrizo.testsupport.settle
import com.ralrizo.testsupport.shownDialogs
import com.ralrizo.testsupport.texts
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    @Test
    fun start() {
        Phone.boot()
        val app = RuntimeEnvironment.getApplication()
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var screen = 0
        while (intent != null && screen < 8) {
            val activity = open(intent)
            screen++
            val home = activity.javaClass.simpleName == "NewsHome"
            intent = if (home) null else activity.nextIntent()
            if (home) settle(3000)
            show(activity.javaClass.simpleName, activity.window.decorView, screen)
            shownDialogs().forEach { show("dialog", it.window!!.decorView, screen) }
        }
    }

    private fun show(name: String, root: View, number: Int) {
        println("== Screen $number: $name")
        root.texts().forEach { println("   $it") }
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screens/%02d-%s.png".format(number, name))
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("   picture: ${file.path}")
    }
}
