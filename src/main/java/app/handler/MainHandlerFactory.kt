package app.handler

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.Constructor
import kotlinx.coroutines.android.asCoroutineDispatcher

object MainHandlerFactory {

    // Null when no handler could be created for the main looper
    private val mainDispatcher = Result.runCatching {
        // The handler is built once, on first access to the object, and any failure leaves the
        // field null.
        Looper.getMainLooper().createHandler().asCoroutineDispatcher()
    }.getOrNull()

    @Volatile
    private var choreographer: Choreographer? = null

    // Prefers an asynchronous handler; falls back to a plain one when the hidden constructor is missing
    @JvmStatic
    fun Looper.createHandler(): Handler {
        // From API 28 the public Handler.createAsync is looked up and called statically with this
        // looper as its argument.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, this) as Handler
        }

        // On older levels the three-argument constructor's final true marks the handler
        // asynchronous.
        val constructor: Constructor<Handler> = try {
            Handler::class.java.getDeclaredConstructor(
                Looper::class.java,
                Handler.Callback::class.java,
                Boolean::class.javaPrimitiveType
            )
        } catch (e: NoSuchMethodException) {
            // Without that constructor the handler is an ordinary synchronous one.
            return Handler(this@createHandler)
        }
        return constructor.newInstance(
            this@createHandler,
            null,
            true
        )
    }

}
