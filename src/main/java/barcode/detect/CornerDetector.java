/*
 * Finds the four corners of a dark region that has a white margin around it in a BitMatrix. A
 * small box around a start point grows one side at a time (right, bottom, left, top). Each side
 * moves outward until it has crossed black and then rests on an all-white line. The passes repeat
 * while any side still moved over black, since widening one side lengthens the bars the others
 * scan. A diagonal swept in from each box corner then takes its first black pixel as a corner, and
 * hitting the image edge or finding no black ends in NotFoundException.
 */
package barcode.detect;

import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;

import com.google.zxing.common.BitMatrix;

import com.google.zxing.common.detector.MathUtils;

/**
 * 흰 여백으로 둘러싸인 사각 영역의 코너 검출기
 */
public final class CornerDetector
{
	public final BitMatrix matrix;
	public final int width;
	public final int height;
	public final int left;
	public final int right;
	public final int top;
	public final int bottom;

	/**
	 * Starts from a 10-pixel box at the image centre; a 200x100 image gives x 100 and y 50, so the
	 * bounds are 95..105 and 45..55.
	 */
	public CornerDetector(BitMatrix matrix) throws NotFoundException
	{
		this(matrix, 10, matrix.getWidth() / 2, matrix.getHeight() / 2);
	}

	public CornerDetector(BitMatrix matrix, int initSize, int x, int y) throws NotFoundException
	{
		this.matrix = matrix;
		this.width = matrix.getWidth();
		this.height = matrix.getHeight();

		// Odd and even initSize give the same box because halfsize rounds down: 10 and 11 both
		// span x-5..x+5.
		final int halfsize = initSize / 2;
		this.left = x - halfsize;
		this.right = x + halfsize;
		this.top = y - halfsize;
		this.bottom = y + halfsize;

		if (top < 0 || left < 0 || bottom >= height || right >= width) throw NotFoundException.getNotFoundInstance();
	}

	/**
	 * Bounds are inclusive: horizontal scans row fixed from x=from to x=to, otherwise it scans
	 * column fixed from y=from to y=to, and it stops at the first black pixel.
	 */
	public final boolean hasBlackAlong(int from, int to, int fixed, boolean horizontal)
	{
		if (horizontal)
		{
			for (int x = from; x <= to; x++)
			{
				if (matrix.get(x, fixed)) return true;
			}
		}
		else
		{
			for (int y = from; y <= to; y++)
			{
				if (matrix.get(fixed, y)) return true;
			}
		}

		return false;
	}

	public final ResultPoint findBlackBetween(float x1, float y1, float x2, float y2)
	{
		double xDiff = x1 - x2;
		double yDiff = y1 - y2;
		double distance = Math.sqrt(yDiff * yDiff + xDiff * xDiff);
		// Samples round(length) points from the start, up to but not including the end; (0,4) to
		// (4,0) has length 5.66, so 6 points stepping (0.67,-0.67). A zero-length segment samples
		// nothing and returns null.
		int points = MathUtils.round((float)distance);

		float dx = x2 - x1;
		float dy = y2 - y1;
		float xshift = dx / points;
		float yshift = dy / points;

		for (int i = 0; i < points; i++)
		{
			int x = MathUtils.round(x1 + xshift * i);
			int y = MathUtils.round(y1 + yshift * i);

			 if (matrix.get(x, y)) return new ResultPoint(x, y);
		}

		return null;
	}

	/**
	 * 네 변(상하좌우)에서 코너를 검색한다.
	 */
	public final ResultPoint[] findCorners() throws NotFoundException
	{
		int leftPos = left;
		int rightPos = right;
		int topPos = top;
		int bottomPos = bottom;

		boolean progress = true;
		boolean sizeExceeded = false;
		/** finish*: 해당 변에서 검은 점을 한 번이라도 찾았는지 */
		boolean finishLeft = false;
		boolean finishRight = false;
		boolean finishTop = false;
		boolean finishBottom = false;
		ResultPoint p1 = null;
		ResultPoint p2 = null;
		ResultPoint p3 = null;
		ResultPoint p4 = null;

		/** 중앙의 작은 사각형에서 시작해 네 변이 모두 흰색이 될 때까지 넓힌다 */
		while (progress)
		{
			// progress records whether any side moved over black in this pass; a pass with no such
			// move ends the loop.
			progress = false;

			boolean rightBarExpandable = true;
			// finishRight stays true in later passes, so from then on this side moves only while
			// new black appears on its bar.
			while ((rightBarExpandable || !finishRight) && rightPos < width)
			{
				rightBarExpandable = hasBlackAlong(topPos, bottomPos, rightPos, false);

				if (rightBarExpandable)
				{
					rightPos++;
					finishRight = true;
					progress = true;
				}
				else if (!finishRight) rightPos++;
			}

			// Reaching the edge means no white line was found on this side; the break skips the
			// remaining sides and the method throws below.
			if (rightPos >= width)
			{
				sizeExceeded = true;
				break;
			}

			boolean bottomBarExpandable = true;
			while ((bottomBarExpandable || !finishBottom) && bottomPos < height)
			{
				bottomBarExpandable = hasBlackAlong(leftPos, rightPos, bottomPos, true);

				if (bottomBarExpandable)
				{
					bottomPos++;
					finishBottom = true;
					progress = true;
				}
				else if (!finishBottom) bottomPos++;
			}

			if (bottomPos >= height)
			{
				sizeExceeded = true;
				break;
			}

			boolean leftBarExpandable = true;
			while ((leftBarExpandable || !finishLeft) && leftPos >= 0)
			{
				leftBarExpandable = hasBlackAlong(topPos, bottomPos, leftPos, false);

				if (leftBarExpandable)
				{
					leftPos--;
					finishLeft = true;
					progress = true;
				}
				else if (!finishLeft) leftPos--;
			}

			if (leftPos < 0)
			{
				sizeExceeded = true;
				break;
			}

			boolean topBarExpandable = true;
			while ((topBarExpandable || !finishTop) && topPos >= 0)
			{
				topBarExpandable = hasBlackAlong(leftPos, rightPos, topPos, true);

				if (topBarExpandable)
				{
					topPos--;
					finishTop = true;
					progress = true;
				}
				else if (!finishTop) topPos--;
			}

			if (topPos < 0)
			{
				sizeExceeded = true;
				break;
			}
		}

		if (sizeExceeded) throw NotFoundException.getNotFoundInstance();

		/** 각 모서리에서 대각선을 넓혀 가며 첫 검은 점을 찾는다 */
		int maxSize = rightPos - leftPos;

		// maxSize is the box width and caps the diagonal for all four corners; i=3 samples from
		// (leftPos, bottomPos-3) toward (leftPos+3, bottomPos), cutting across the bottom-left
		// corner.
		for (int i = 1; p1 == null && i < maxSize; i++)
		{
			p1 = findBlackBetween(leftPos, bottomPos - i, leftPos + i, bottomPos);
		}

		if (p1 == null) throw NotFoundException.getNotFoundInstance();

		for (int i = 1; p4 == null && i < maxSize; i++)
		{
			p4 = findBlackBetween(leftPos, topPos + i, leftPos + i, topPos);
		}

		if (p4 == null) throw NotFoundException.getNotFoundInstance();

		for (int i = 1; p3 == null && i < maxSize; i++)
		{
			p3 = findBlackBetween(rightPos, topPos + i, rightPos - i, topPos);
		}

		if (p3 == null) throw NotFoundException.getNotFoundInstance();

		for (int i = 1; p2 == null && i < maxSize; i++)
		{
			p2 = findBlackBetween(rightPos, bottomPos - i, rightPos - i, bottomPos);
		}

		if (p2 == null) throw NotFoundException.getNotFoundInstance();

		// Both returned arrays are ordered top-left, bottom-left, top-right, bottom-right (from
		// p4, p1, p3, p2); with width 200 the threshold for p2x is 100.0. The else branch moves
		// each corner one pixel toward the box centre, and the first branch applies other ±1
		// offsets.
		float p1x = p1.getX();
		float p1y = p1.getY();
		float p2x = p2.getX();
		float p2y = p2.getY();
		float p3x = p3.getX();
		float p3y = p3.getY();
		float p4x = p4.getX();
		float p4y = p4.getY();

		/** 오른쪽 아래 코너가 폭의 절반보다 왼쪽에 있는지로 기울기 방향을 판정 */
		if (p2x < width / 2f)
			return new ResultPoint[] { new ResultPoint(p4x - 1, p4y + 1), new ResultPoint(p1x + 1, p1y + 1),
					new ResultPoint(p3x - 1, p3y - 1), new ResultPoint(p2x + 1, p2y - 1) };

		else
			return new ResultPoint[] { new ResultPoint(p4x + 1, p4y + 1), new ResultPoint(p1x + 1, p1y - 1),
					new ResultPoint(p3x - 1, p3y + 1), new ResultPoint(p2x - 1, p2y - 1) };
	}
}
