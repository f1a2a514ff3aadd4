/*
 * Builds, on demand, one plain object-kind descriptor per enum element, named by the enum's serial
 * name, a dot and the element name; for example, Color and RED give Color.RED.
 */
package app.serialization

import app.serialization.building.DescriptorBuilders
import app.serialization.descriptors.ObjectKind
import app.serialization.descriptors.SerialDescriptor

class ElementDescriptors(
    val count: Int,
    val serialName: String,
    val owner: EnumSerialDescriptor,
) : () -> Array<SerialDescriptor> {
    override fun invoke(): Array<SerialDescriptor> = Array(count) { index ->
        DescriptorBuilders.buildPlainSerialDescriptor(
            serialName.plus(".").plus(owner.names[index]),
            ObjectKind,
            emptyArray()
        )
    }
}
