/*
 * Callable reference to ClassId.outerClassId: invoking it returns that value, while name, owner
 * and signature describe the getter to Kotlin reflection, and a is the shared one-argument
 * instance.
 */
package Da

import bb.ClassId
import kotlin.jvm.internal.FunctionReference
import kotlin.reflect.KDeclarationContainer

class q_2(arity: Int) : FunctionReference(arity), (ClassId) -> Any? {
    override val name: String
        get() = "getOuterClassId"

    override fun getOwner(): KDeclarationContainer = ClassId::class

    override fun getSignature(): String = "getOuterClassId()Lorg/jetbrains/kotlin/name/ClassId;"

    override fun invoke(classId: ClassId): Any? = classId.outerClassId

    companion object {
        @JvmField
        val a = q_2(1)
    }
}
