/*
 * Serializes a chest rune's item array to bytes so it can be kept in persistent data. toPrimitive
 * writes the slot count and then each item through a Bukkit object stream, and fromPrimitive reads
 * them back in the same order.
 */
package main.java.fr.catilinam.Telecraft;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.bukkit.inventory.ItemStack;
import org.bukkit.persistence.PersistentDataAdapterContext;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.util.io.BukkitObjectInputStream;
import org.bukkit.util.io.BukkitObjectOutputStream;

// Items of a chest rune, kept as bytes in its data
public class PersistentChestContainer implements PersistentDataType<byte[], ItemStack[]> {

    public Class<byte[]> getPrimitiveType() {
        return byte[].class;
    }

    public Class<ItemStack[]> getComplexType() {
        return ItemStack[].class;
    }

    public byte[] toPrimitive(ItemStack[] items, PersistentDataAdapterContext context) {
        try (ByteArrayOutputStream bytes = new ByteArrayOutputStream(); BukkitObjectOutputStream out = new BukkitObjectOutputStream(bytes)) {
            // The count prefix lets fromPrimitive size the array before reading. Null entries are
            // written as null objects and read back as null, so slot positions survive.
            out.writeInt(items.length);
            for (ItemStack item : items) {
                out.writeObject(item);
            }
            // Flushing drains the stream's internal buffer into the byte array before it is
            // copied.
            out.flush();
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public ItemStack[] fromPrimitive(byte[] bytes, PersistentDataAdapterContext context) {
        try (BukkitObjectInputStream in = new BukkitObjectInputStream(new ByteArrayInputStream(bytes))) {
            ItemStack[] items = new ItemStack[in.readInt()];
            for (int i = 0; i < items.length; i++) {
                items[i] = (ItemStack) in.readObject();
            }
            return items;
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
