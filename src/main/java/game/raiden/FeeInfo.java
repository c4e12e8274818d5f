package game.raiden;

/**
 * The fees given to SMS.checkFee: per row { the tip shown to the player, the fee code }. Row 0
 * unlocks the ranks after rank 2 (Activation), row 1 buys a new life (Countdown).
 */
public class FeeInfo
{
	public static final String[][] smsCode = {
		{ "Unlock all ranks", "000000000001" },
		{ "Get a new life", "000000000002" } };
}
