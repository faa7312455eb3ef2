// Stand-in for Minecraft's HandledScreen (class_465), a plain replacement of the game: see README.
package net.minecraft;

public abstract class class_465<T extends class_1703> extends class_437 {
    protected final T field_2797;
    protected int field_2792 = 176;
    protected int field_2776;
    protected int field_2800;

    protected class_465(T handler, class_1661 inventory, class_2561 title) {
        super(title);
        this.field_2797 = handler;
        this.field_2776 = (WIDTH - field_2792) / 2;
        this.field_2800 = (HEIGHT - (114 + (handler.slots.size() + 8) / 9 * 18)) / 2;
    }

    /** Sends the slot click to the server. */
    protected void method_2383(class_1735 slot, int slotId, int button, class_1713 type) {
        // The slot argument is ignored here; when it is not null, the game sends that slot's own
        // id in place of slotId.
        class_310 client = class_310.method_1551();
        client.field_1761.method_2906(field_2797.syncId, slotId, button, type, client.field_1724);
    }

    /** The mouse: a click on the slot of that index. */
    public void clickSlot(int index, int button) {
        class_1735 slot = index >= 0 && index < field_2797.slots.size() ? field_2797.slots.get(index) : null;
        method_2383(slot, index, button, class_1713.field_7790);
    }

    /** Closes the player's container, then the screen. */
    @Override
    public void method_25419() {
        class_310.method_1551().field_1724.method_7346();
        super.method_25419();
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_51439(field_22793, method_25440(), field_2776 + 8, field_2800 + 6, 0x404040, false);
        for (class_1735 slot : field_2797.slots) {
            context.drawSlot(slot.field_7874, slot.inventory.method_5438(slot.field_7874));
        }
    }
}
