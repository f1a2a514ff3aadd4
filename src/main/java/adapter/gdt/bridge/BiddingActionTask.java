/*
 * Runs one bidding step on a BidAdHolder, chosen by an int action code.
 */
package adapter.gdt.bridge;

public final class BiddingActionTask implements Runnable {

	public final BidAdHolder target;
	public final int action;

	public BiddingActionTask(BidAdHolder target, int action) {
		this.action = action;
		this.target = target;
	}

	@Override
	public void run() {
		// Action 0 calls invoke on the holder; any other code sends a win notice with the holder's
		// cpm cast to int.
		switch(action) {
			case 0:
				target.invoke();
				break;
			default:
				BidAdHolder target = this.target;
				target.adView.sendWinNotification((int) target.getCpm());
				break;
		}
	}
}
