/* Stand-in for the FT90x toolchain template main.c, stamped {DATE}. */
int main(void)
{
	return 0;
}
