/*
 * Runnable that re-shows the owner's card, but only while cards are allowed and a re-show is still
 * pending.
 */
package com.didi.hawiinav.mapcontrol;

class CardShowTask implements Runnable {
    final MapCardController owner;

    CardShowTask(MapCardController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (!owner.canShowCard()) {
            return;
        } else if (!owner.cardPending) {
            return;
        }
        owner.showCard(true);
    }
}
