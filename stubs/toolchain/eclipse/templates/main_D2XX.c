/* Stand-in for the FT90x toolchain template main_D2XX.c, stamped {DATE}. */
int main(void)
{
	return 0;
}
