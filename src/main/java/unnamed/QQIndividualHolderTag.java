package unnamed;

/**
 * Tag type of QQIndividualViewHolder's second constructor; callers pass null.
 */
public class QQIndividualHolderTag {
}
