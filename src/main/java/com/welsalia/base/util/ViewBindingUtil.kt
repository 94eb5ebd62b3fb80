/*
 * Inflates a screen's ViewBinding by reflection, so a generic base class can build the binding
 * that a subclass names as a type argument.
 */
package com.welsalia.base.util

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

object ViewBindingUtil {

    /**
     * Inflates the binding class that [owner]'s class (or a superclass) passes as a type argument to
     * its generic superclass, through the binding's static inflate(LayoutInflater, ViewGroup?, Boolean).
     */
    @Suppress("UNCHECKED_CAST")
    fun <VB : ViewBinding> inflateBinding(owner: Any, inflater: LayoutInflater, container: ViewGroup?): VB {
        // Walks up from the runtime class, because the binding type argument may be declared by an
        // ancestor rather than by the owner's own class.
        var type: Class<*>? = owner.javaClass
        while (type != null) {
            val superType = type.genericSuperclass
            if (superType is ParameterizedType) {
                // Only concrete Class arguments count. A type variable such as VB is skipped, so
                // some class in the chain must name the real binding.
                val bindingClass = superType.actualTypeArguments.firstOrNull {
                    it is Class<*> && ViewBinding::class.java.isAssignableFrom(it)
                } as Class<*>?
                if (bindingClass != null) {
                    val inflate = bindingClass.getMethod(
                        "inflate",
                        LayoutInflater::class.java,
                        ViewGroup::class.java,
                        Boolean::class.javaPrimitiveType
                    )
                    // inflate is static, so the receiver is null, and false leaves attaching to
                    // container to the caller.
                    return inflate.invoke(null, inflater, container, false) as VB
                }
            }
            type = type.superclass
        }
        // Reached once the walk passes Object without finding any binding type argument.
        throw IllegalStateException("${owner.javaClass.name} names no ViewBinding type")
    }
}
